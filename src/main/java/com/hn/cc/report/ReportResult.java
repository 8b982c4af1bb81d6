package com.hn.cc.report;

/** A config request as read back from its JSON before it is sent. */
public class ReportResult extends AdRequest {
}
