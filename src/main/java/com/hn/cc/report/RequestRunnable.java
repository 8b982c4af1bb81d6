/*
 * Runs one ad-related network request off the main thread and hands the parsed result back on the
 * main thread. The request type chooses an endpoint and a request body built by AdApi, and the
 * body is posted with Ut.httpPost only when the device is online. A JSON reply for types 1 and 2
 * is saved through ConfigLoader, and a saved type-2 reply is also kept in adManager.resultCache
 * under a key built from the request. When no usable reply arrives, stored config is read instead,
 * then parsed by adManager.parseBean and delivered through a UiPoster on the main Looper.
 */
package com.hn.cc.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hn.union.ad.sdk.Ut;

import org.json.JSONObject;

class RequestRunnable implements Runnable {
    final AdManager adManager;
    /**
     * Selects endpoint and body in run; any value other than 1 to 6 makes run return without a
     * request or a callback.
     */
    final int reqType;
    final Context context;
    /**
     * Feeds the request beans for types 2, 3 and 4 and the cache key; those three types call
     * json.toString(), so json must be non-null for them.
     */
    final JSONObject json;
    final ResultCallback callback;
    final boolean asyncRequired;

    RequestRunnable ( AdManager adManager , int reqType , Context context , JSONObject json , ResultCallback callback , boolean asyncRequired ) {
        this.adManager = adManager;
        this.reqType = reqType;
        this.context = context;
        this.json = json;
        this.callback = callback;
        this.asyncRequired = asyncRequired;
    }

    @Override
    public void run () {
        String url;
        String request;
        switch ( reqType ) {
            case 2 :
                url = StringDecoder3.decode( new byte[]{}
                        , new byte[]{} );
                request = AdApi.buildRequest( context , Ut.toBean( json.toString() , ReportResult.class ) , AdManager.TYPE_2 );
                break;
            case 1 :
                url = StringDecoder3.decode( new byte[]{}
                        , new byte[]{} );
                request = AdApi.buildRequest( context );
                break;
            case 5 :
                url = StringDecoder3.decode( new byte[]{}
                        , new byte[]{} );
                request = AdApi.buildRequest( context , AdManager.TYPE_2 );
                break;
            case 6 :
                url = StringDecoder3.decode( new byte[]{}
                        , new byte[]{} );
                request = AdApi.buildUrl( context , AdManager.TYPE_2 );
                break;
            case 3 :
                url = StringDecoder3.decode( new byte[]{} , new byte[]{} );
                request = AdApi.buildRequest( context , Ut.toBean( json.toString() , ReportBuilder.class ) );
                break;
            case 4 :
                url = StringDecoder3.decode( new byte[]{}
                        , new byte[]{} );
                request = AdApi.buildRequest( context , Ut.toBean( json.toString() , AdInfo.class ) );
                break;
            default :
                // Unknown types end here, so the callback is never reached for them.
                return;
        }
        String responseData = null;
        if ( Ut.isNetConnect( context ) ) {
            Ut.logD( StringDecoder3.decode( new byte[]{} , new byte[]{} ) + reqType + StringDecoder3.decode( new byte[]{} , new byte[]{} ) + url );
            Ut.logD( StringDecoder3.decode( new byte[]{} , new byte[]{} ) + reqType + StringDecoder3.decode( new byte[]{} , new byte[]{} ) + request );
            ErrorReport response = Ut.httpPost( context , url , request , true );
            Ut.logD( StringDecoder3.decode( new byte[]{} , new byte[]{} ) + reqType + StringDecoder3.decode( new byte[]{} , new byte[]{} ) + response );
            // Stays empty unless the type is 1 or json holds both checked fields, so such requests
            // share the empty key.
            String key = "";
            if ( 1 == reqType ) {
                key = StringDecoder3.decode( new byte[]{} , new byte[]{} );
            } else if ( json != null && json.has( StringDecoder3.decode( new byte[]{} , new byte[]{} ) ) && json.has( StringDecoder3.decode( new byte[]{} , new byte[]{} ) ) ) {
                key = reqType + Ut.deCode( StringDecoder3.decode( new byte[]{} , new byte[]{} ) ) + json.optString( StringDecoder3.decode( new byte[]{} , new byte[]{} ) ) + Ut.deCode( StringDecoder3.decode( new byte[]{} , new byte[]{} ) ) + json.optString( StringDecoder3.decode( new byte[]{} , new byte[]{} ) );
            }
            // Only a non-empty reply that passes the JSON format check counts as fresh data.
            if ( response != null && ( !Ut.isStringEmpty( response.message ) ) && Ut.isJsonFm( response.message ) ) {
                responseData = response.message;
                boolean addResult = false;
                if ( 1 == reqType || 2 == reqType ) {
                    addResult = ConfigLoader.saveConfig( context , reqType , responseData , key );
                }
                // Caching in memory happens only after saveConfig reports success, keeping the
                // cache in step with storage.
                if ( 2 == reqType && addResult ) {
                    adManager.resultCache.put( key , response.message );
                    Ut.logD( StringDecoder3.decode( new byte[]{} , new byte[]{} ) + key );
                }
            } else if ( response != null && 2 == reqType && TextUtils.isEmpty( response.message ) ) {
                // An empty type-2 reply is replaced by the cached value, which is null when
                // nothing was cached under this key; that case then falls through to the stored
                // config below.
                responseData = response.message = adManager.resultCache.get( key );
                Ut.logD( StringDecoder3.decode( new byte[]{} , new byte[]{} ) + key );
                Ut.logD( StringDecoder3.decode( new byte[]{} , new byte[]{} ) + response.message );
            }
        }
        // no usable server response: fall back to the locally stored data
        if ( Ut.isStringEmpty( responseData ) ) {
            // Also reached when offline, when the reply is null, and for types 3 to 6 whenever the
            // reply is not JSON.
            responseData = ConfigLoader.getConfig( context , reqType , json );
        }
        // Parsing runs on the background thread, so only the finished bean crosses to the UI
        // thread.
        Object bean = adManager.parseBean( responseData , callback );
        // Posting to the main Looper makes UiPoster run on the UI thread whatever thread executed
        // run.
        new Handler( Looper.getMainLooper() ).post( new UiPoster( this , bean ) );
    }
}
