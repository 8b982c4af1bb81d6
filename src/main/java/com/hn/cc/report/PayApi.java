/*
 * Builds JSON requests from app and device identifiers, posts them through one shared sender, and
 * turns each reply into calls on a typed callback. Each request method starts from
 * buildBaseParams, adds its own fields, and passes the text to postEncrypted with one of the
 * static URLs. postEncrypted attaches getHeaders() and, when headerValueD matches a mode string,
 * ciphers the body with StringCipher and deciphers the reply. Each reply handler reads an error
 * code and message from a nested object, compares the code with one success value, then reads its
 * payload. Results arrive only through onSuccess or onFailure, never as return values. All calls
 * on the callbacks are null-checked.
 */
package com.hn.cc.report;

import android.content.Context;
import android.text.TextUtils;

import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;
import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.hnu.spg.tool.LogTool;
import com.hn.union.hnu.spg.tool.NetTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayApi {

    /**
     * These static strings are decoded once, when the class is initialized, and are not reassigned
     * in this class. sdkParamKey is the shared prefix of the five endpoint fields below, so
     * changing it moves every endpoint at once.
     */
    private static String sdkParamKey = StringDecoder2.decodeString(new byte[]{}, new byte[]{});
    /**
     * baseUrl is the endpoint used by queryPayInfo. exchangeUrl serves queryStringList,
     * productsUrl serves queryProducts, productUrl serves postListWithParams, and infoUrl serves
     * submitRecord.
     */
    private static String baseUrl = sdkParamKey + StringDecoder2.decodeString(new byte[]{}, new byte[]{});
    private static String exchangeUrl = sdkParamKey + StringDecoder2.decodeString(new byte[]{}, new byte[]{});
    private static String productsUrl = sdkParamKey + StringDecoder2.decodeString(new byte[]{}, new byte[]{});
    private static String productUrl = sdkParamKey + StringDecoder2.decodeString(new byte[]{}, new byte[]{});
    private static String infoUrl = sdkParamKey + StringDecoder2.decodeString(new byte[]{}, new byte[]{});
    /**
     * recordUrl gets no sdkParamKey prefix and is never posted to here. getHeaders uses it as the
     * first header's value when headerValueD does not select cipher mode.
     */
    private static String recordUrl = StringDecoder2.decodeString(new byte[]{}, new byte[]{});
    private static String headerValueA = StringDecoder2.decodeString(new byte[]{}, new byte[]{});
    private static String headerValueB = StringDecoder2.decodeString(new byte[]{}, new byte[]{});
    private static String headerValueC = StringDecoder2.decodeString(new byte[]{}, new byte[]{});
    /**
     * headerValueD is both a header value and the mode switch. postEncrypted and getHeaders
     * compare it with the same decoded string to decide whether to cipher, decipher and pick
     * headerValueA.
     */
    private static String headerValueD = StringDecoder2.decodeString(new byte[]{}, new byte[]{});
    private static String headerValueE = StringDecoder2.decodeString(new byte[]{}, new byte[]{});

    /**
     * Every request body starts from this object. putOpt skips null values, so an identifier that
     * comes back null is left out rather than sent as null. Callers add their own keys to the
     * returned object afterwards.
     */
    public static JSONObject buildBaseParams(Context context) {
        JSONObject params = new JSONObject();
        try {
            params.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), EPTool.getAppId(context));
            params.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), EPTool.getSdkId(context));
            params.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), context.getPackageName());
            params.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), EPTool.getChannelId(context));
            params.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), EPTool.getAndroidID(context));
            params.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), EPTool.getVersionName(context));
            params.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), EPTool.getVersionCode(context));
        } catch (Exception e) {
            // The exception is swallowed and the partly filled object is still returned, so a
            // failure on one identifier silently drops it and every key after it.
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Passing null for the map means only the base fields and the list are sent.
     */
    public static void postList(Context context, ArrayList<String> list, JsonCallback callback) {
        postListWithParams(context, list, null, callback);
    }

    /**
     * The list is wrapped in a JSONArray under one key. Then each map entry is written with put,
     * after the base fields and the list. A map key equal to one of those keys therefore replaces
     * its value.
     */
    public static void postListWithParams(Context context, ArrayList<String> list, Map<String, Object> paramsMap, JsonCallback callback) {
        try {
            JSONObject params = buildBaseParams(context);
            params.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), new JSONArray(list));

            if (paramsMap != null && paramsMap.size() > 0) {
                for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                    // JSONObject.put throws on values it cannot encode, such as a non-finite
                    // double. The outer catch turns that into onFailure, and nothing is posted.
                    params.put(entry.getKey(), entry.getValue());
                }
            }

            String content = params.toString();
            // On success the callback gets the reply's data object as it is, not converted to a
            // model type.
            postEncrypted(productUrl, content, new NetTool.PostCallback() {
                @Override
                public void callback(String re) {
                    if (!TextUtils.isEmpty(re)) {
                        try {
                            JSONObject msg = new JSONObject(re);
                            JSONObject header = msg.optJSONObject(StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
                            // If the reply has no header object, header is null and this line
                            // throws. The catch below reports that as onFailure with the exception
                            // message.
                            String errcode = header.optString(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), "");
                            String errmsg = header.optString(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), "");

                            if (!TextUtils.isEmpty(errcode) && errcode.equals(StringDecoder2.decodeString(new byte[]{}, new byte[]{}))) {
                                JSONObject data = msg.optJSONObject(StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
                                // A success code alone is not enough: a missing or empty data
                                // object is reported as onFailure with the code and message, so
                                // callers never receive an empty object.
                                if (data != null && data.length() > 0) {
                                    if (callback != null) {
                                        callback.onSuccess(data);
                                    }
                                } else if (callback != null) {
                                    callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errcode + StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errmsg);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errcode + StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errmsg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                        }
                    } else {
                        // An empty or null reply from postEncrypted fails with a fixed message and
                        // carries no code.
                        if (callback != null) {
                            callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * Sends only the base fields to productsUrl. On success it delivers a list of EPProductInfo
     * built one per array element, in reply order.
     */
    public static void queryProducts(Context context, ProductCallback callback) {
        LogTool.i(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + headerValueC);
        try {
            JSONObject params = buildBaseParams(context);
            String content = params.toString();
            postEncrypted(productsUrl, content, new NetTool.PostCallback() {
                @Override
                public void callback(String re) {
                    if (!TextUtils.isEmpty(re)) {
                        try {
                            JSONObject msg = new JSONObject(re);
                            JSONObject header = msg.optJSONObject(StringDecoder2.decodeString(new byte[]{19, -24, 43, -103, 0, 98}, new byte[]{}));
                            String errcode = header.optString(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), "");
                            String errmsg = header.optString(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), "");
                            if (!TextUtils.isEmpty(errcode) && errcode.equals(StringDecoder2.decodeString(new byte[]{}, new byte[]{}))) {
                                JSONArray list = msg.optJSONArray(StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
                                if (list != null && list.length() > 0) {
                                    List<EPProductInfo> result = new ArrayList<EPProductInfo>();
                                    for (int i = 0; i < list.length(); i++) {
                                        // The cast requires every element to be a JSON object. A
                                        // single non-object element throws, and the whole query
                                        // fails with no partial list delivered.
                                        JSONObject item = (JSONObject) list.get(i);
                                        result.add(new EPProductInfo(item));
                                    }
                                    if (callback != null) {
                                        callback.onSuccess(result);
                                    }
                                } else if (callback != null) {
                                    callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errcode + StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errmsg);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errcode + StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errmsg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * Logs the URL and the plain request text before any ciphering, then posts with getHeaders().
     * Every request method in this class goes through here, so the mode check and the response
     * logging apply to all of them.
     */
    public static void postEncrypted(String url, String content, NetTool.PostCallback callback) {
        LogTool.d(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + url);
        LogTool.d(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + content);
        // Request body and response are only ciphered when headerValueD selects that mode
        NetTool.post(url, headerValueD.equals(StringDecoder2.decodeString(new byte[]{}, new byte[]{})) && !TextUtils.isEmpty(content) ? StringCipher.encrypt(content) : content, getHeaders(), new NetTool.PostCallback() {
            @Override
            public void callback(String data) {
                // The mode is checked again when the reply arrives. The reply is deciphered
                // whenever the mode matches, without the emptiness check the request side has. An
                // empty body is sent plain, but its reply still goes through decrypt.
                if (headerValueD.equals(StringDecoder2.decodeString(new byte[]{}, new byte[]{}))) {
                    data = StringCipher.decrypt(data);
                }
                // Logged after deciphering, so the log shows the same text that is passed on to
                // the caller.
                LogTool.d(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + data);
                if (callback != null) {
                    callback.callback(data);
                }
            }
        });
    }

    /**
     * Adds the caller's code under one key and posts to exchangeUrl. On success it delivers the
     * reply array as a list of strings.
     */
    public static void queryStringList(Context context, String code, ExchangeCallback callback) {
        try {
            JSONObject params = buildBaseParams(context);
            params.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), code);
            String content = params.toString();
            postEncrypted(exchangeUrl, content, new NetTool.PostCallback() {
                @Override
                public void callback(String re) {
                    if (!TextUtils.isEmpty(re)) {
                        try {
                            JSONObject msg = new JSONObject(re);
                            JSONObject header = msg.optJSONObject(StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
                            String errcode = header.optString(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), "");
                            String errmsg = header.optString(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), "");
                            if (!TextUtils.isEmpty(errcode) && errcode.equals(StringDecoder2.decodeString(new byte[]{}, new byte[]{}))) {
                                JSONArray list = msg.optJSONArray(StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
                                // Missing or empty entries are dropped. For example, a reply array
                                // of "", "a", "b" yields the list a, b.
                                ArrayList<String> result = new ArrayList<String>();
                                if (list != null) {
                                    for (int i = 0; i < list.length(); i++) {
                                        String productId = list.optString(i);
                                        if (!TextUtils.isEmpty(productId)) {
                                            result.add(productId);
                                        }
                                    }
                                }
                                // Success needs at least one non-empty entry. A success code with
                                // a missing array, an empty array or only empty strings is
                                // reported through onFailure with the code and message.
                                if (result.size() > 0) {
                                    if (callback != null) {
                                        callback.onSuccess(result);
                                    }
                                } else if (callback != null) {
                                    callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errcode + StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errmsg);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errcode + StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errmsg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * Both codes are added with putOpt, so a null code is left out of the body rather than causing
     * an error. The body posts to baseUrl.
     */
    public static void queryPayInfo(Context context, String preCode, String appCode, PayCallback callback) {
        LogTool.i(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + headerValueC);
        try {
            JSONObject params = buildBaseParams(context);
            params.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), preCode);
            params.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), appCode);
            String content = params.toString();
            postEncrypted(baseUrl, content, new NetTool.PostCallback() {
                @Override
                public void callback(String re) {
                    if (!TextUtils.isEmpty(re)) {
                        try {
                            JSONObject msg = new JSONObject(re);
                            JSONObject header = msg.optJSONObject(StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
                            String errcode = header.optString(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), "");
                            String errmsg = header.optString(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), "");
                            if (!TextUtils.isEmpty(errcode) && errcode.equals(StringDecoder2.decodeString(new byte[]{}, new byte[]{}))) {
                                JSONObject result = msg.optJSONObject(StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
                                // Unlike postListWithParams, an empty result object is accepted
                                // here and passed to DetailedPayInfo as it is.
                                if (result != null) {
                                    DetailedPayInfo payInfo = new DetailedPayInfo(result);
                                    if (callback != null) {
                                        callback.onSuccess(payInfo);
                                    }
                                } else if (callback != null) {
                                    callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errcode + StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errmsg);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errcode + StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errmsg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * Builds a differently shaped body from the other requests. The base fields become a nested
     * object under one key of a new outer object, and the chosen identifier and record values sit
     * beside it.
     */
    public static void submitRecord(Context context, JSONObject record, ResultCallback callback) {
        try {
            // A null or empty record fails at once, with no network call.
            if (record == null || record.length() == 0) {
                if (callback != null) {
                    callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
                }
                return;
            }
            JSONObject content = new JSONObject();
            JSONObject header = buildBaseParams(context);
            // optString returns an empty string for a missing key, so the TextUtils.isEmpty checks
            // below treat absent and empty fields alike.
            String mobile = record.optString(StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
            String email = record.optString(StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
            String id = record.optString(StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
            // The mobile value goes into the nested object whatever identifier is chosen below,
            // even when it is empty.
            header.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), mobile);
            content.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), header);
            // The first non-empty identifier decides the type and value that are sent
            if (!TextUtils.isEmpty(email)) {
                // For example, a record with both email and mobile takes this branch, and mobile
                // appears only in the nested object. A record with neither falls to the id branch,
                // even if id is empty too.
                content.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
                content.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), email);
            } else if (!TextUtils.isEmpty(mobile)) {
                content.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
                content.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), mobile);
            } else {
                content.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
                content.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), id);
            }
            // Three record values are copied raw with opt, keeping their JSON types. putOpt skips
            // any that are missing.
            content.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), record.opt(StringDecoder2.decodeString(new byte[]{}, new byte[]{})));
            content.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), record.opt(StringDecoder2.decodeString(new byte[]{}, new byte[]{})));
            content.putOpt(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), record.opt(StringDecoder2.decodeString(new byte[]{}, new byte[]{})));
            // Posts to infoUrl. The reply carries no payload, so success is decided only by the
            // code check.
            postEncrypted(infoUrl, content.toString(), new NetTool.PostCallback() {
                @Override
                public void callback(String re) {
                    if (!TextUtils.isEmpty(re)) {
                        try {
                            JSONObject predata = new JSONObject(re);
                            // The nested object here is read from the reply. If it is missing, the
                            // next line throws and the catch reports onFailure.
                            JSONObject msg = predata.optJSONObject(StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
                            String errcode = msg.optString(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), "");
                            String errmsg = msg.optString(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), "");
                            if (!TextUtils.isEmpty(errcode) && errcode.equals(StringDecoder2.decodeString(new byte[]{}, new byte[]{}))) {
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errcode + StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + errmsg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + e.getMessage());
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoder2.decodeString(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * Returns a new list of five headers on each call, in a fixed order. Only the first header's
     * value varies: headerValueA in cipher mode, otherwise recordUrl. The other four values are
     * the static strings as they are.
     */
    public static ArrayList<NetTool.Header> getHeaders() {
        ArrayList<NetTool.Header> list = new ArrayList<NetTool.Header>();
        list.add(new NetTool.Header(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), headerValueD.equals(StringDecoder2.decodeString(new byte[]{}, new byte[]{})) ? headerValueA : recordUrl));
        list.add(new NetTool.Header(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), headerValueB));
        list.add(new NetTool.Header(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), headerValueC));
        list.add(new NetTool.Header(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), headerValueD));
        list.add(new NetTool.Header(StringDecoder2.decodeString(new byte[]{}, new byte[]{}), headerValueE));
        return list;
    }

}
