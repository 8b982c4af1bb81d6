package com.hn.cc.report;

/** The ad server's answer for one position. */
public class AdResponse {
}
