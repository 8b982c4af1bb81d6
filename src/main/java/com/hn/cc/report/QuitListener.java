/*
 * Receives the outcome of a quit request that QuitRunnable hands to a target delegate, and relays
 * it to that runnable's listener, which may be null. A cancel passes straight through. A confirmed
 * quit opens PayState's quit dialog when EPTool enables the exit box; otherwise it is forwarded as
 * onQuit.
 */
package com.hn.cc.report;

import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.hnu.spg.tool.LogTool;

class QuitListener implements IHNQuitResultListener {
    final QuitRunnable runnable;

    QuitListener(QuitRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onCancel() {
        LogTool.i(StringDecoder2.decode(new byte[]{}, new byte[]{}));
        if (this.runnable.listener != null) {
            this.runnable.listener.onCancel();
        }
    }

    @Override
    public void onQuit() {
        LogTool.i(StringDecoder2.decode(new byte[]{}, new byte[]{}));
        if (EPTool.isUseExitBox(this.runnable.activity)) {
            LogTool.i(StringDecoder2.decode(new byte[]{}, new byte[]{}));
            PayState.showQuitDialog(this.runnable.activity, this.runnable.listener);
            return;
        }
        LogTool.i(StringDecoder2.decode(new byte[]{}, new byte[]{}));
        if (this.runnable.listener != null) {
            this.runnable.listener.onQuit();
        }
    }
}
