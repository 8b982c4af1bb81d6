/*
 * Holds one shared delegate behind two synchronized getters, so concurrent first calls don't both
 * create it.
 */
package com.hn.cc.report;

import android.content.Context;

import com.hn.union.hnu.spg.intface.ITargetDelegate;

/**
 * 渠道代理的持有者：按固定类名反射创建渠道的 ITargetDelegate 实现，只创建一次
 */
public class DelegateManager {

    // 渠道实现类的固定类名，由渠道包提供
    private static final String DELEGATE_CLASS_NAME = "com.hn.union.hnu.spg.channel.ChannelDelegate";

    private static ITargetDelegate targetDelegate;

    public static synchronized ITargetDelegate getTargetDelegate(Context context) {
        // If the context is null or creation yields null, the field stays null and a later call
        // with a context tries again.
        if (targetDelegate == null && context != null) {
            targetDelegate = (ITargetDelegate) ReflectUtil.newInstance(context.getClassLoader(),
                    DELEGATE_CLASS_NAME, new Class[0], new Object[0]);
        }
        return targetDelegate;
    }

    /**
     * Never creates the delegate; it returns null until the context overload has made one.
     */
    public static synchronized ITargetDelegate getTargetDelegate() {
        return targetDelegate;
    }
}
