/*
 * Carries out a quit request for an activity. If DelegateManager has a target delegate for it, the
 * delegate performs the quit and reports back through a QuitListener wrapping this runnable.
 * Otherwise PayState's quit dialog is shown when EPTool enables the exit box, or else onQuit is
 * called on a non-null listener.
 */
package com.hn.cc.report;

import android.app.Activity;

import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.ITargetDelegate;
import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.hnu.spg.tool.LogTool;

class QuitRunnable implements Runnable {
    final Activity activity;
    final IHNQuitResultListener listener;

    QuitRunnable(Activity activity, IHNQuitResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        ITargetDelegate delegate = DelegateManager.getTargetDelegate(this.activity);
        if (delegate != null) {
            LogTool.i(StringDecoder2.decode(new byte[]{}, new byte[]{}));
            delegate.quit(this.activity, new QuitListener(this));
            // Returning here keeps the fallback below from firing while the delegate handles the
            // quit.
            return;
        }
        LogTool.i(StringDecoder2.decode(new byte[]{}, new byte[]{}));
        if (EPTool.isUseExitBox(this.activity)) {
            LogTool.i(StringDecoder2.decode(new byte[]{}, new byte[]{}));
            PayState.showQuitDialog(this.activity, this.listener);
            return;
        }
        LogTool.i(StringDecoder2.decode(new byte[]{}, new byte[]{}));
        if (this.listener != null) {
            this.listener.onQuit();
        }
    }
}
