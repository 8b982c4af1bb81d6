package com.hn.cc.report;

/** The ad server's answer to an event report. */
public class EventResult {
}
