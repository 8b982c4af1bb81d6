package com.hn.cc.report;

/** The close report's payload (notifyClose). */
public class AdInfo {
}
