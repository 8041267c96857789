/*
 * Runs cloud-recording lookups as static calls: it fetches temporary STS credentials, caches them,
 * and then uses S3Client to list recording files or dates, download thumbnails or get signed URLs.
 * getCloudRecordList, getCloudRecordDate and getCloudRecordThumbs each get a tag from
 * genRequestTag, and the tag stays in mPreRequestMap until the credentials arrive. cancel(tag)
 * removes that flag, so the credential callback drops the work, and it also cancels any S3Request
 * stored under the tag in mRequestMap. Credentials are cached in StsUpdate and StsChannels and
 * reused while StsUpdate.isValid accepts the device, channel and date. Cached credentials are
 * handed back on the global thread pool when one is set.
 */
package com.lordara.connect.v3.network;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.pojo.cloud.CloudPlayInfo;
import com.lordara.connect.pojo.cloud.StsChannelInfo;
import com.lordara.connect.pojo.cloud.StsTokenInfoV2;
import com.lordara.connect.pojo.cloud.StsUpdateInfo;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.listener.OnDataResultListener;
import com.lordara.connect.v3.listener.OnObjectResultListener;
import com.lordara.connect.v3.network.impl.S3DataCallback;
import com.lordara.connect.v3.network.impl.S3Request;
import com.lordara.connect.v3.network.impl.S3ResultCallback;
import com.lordara.connect.v3.network.impl.S3SubjectImpl;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;

public class S3Controller {
    private static final String TAG = "S3Controller";

    /**
     * Maps a tag to its client's cancel handle only while that client's requests are being issued;
     * the entry is removed once all are issued, or when cancelled.
     */
    private static final ConcurrentMap<Long, S3Request> mRequestMap = new ConcurrentHashMap<>();
    /**
     * Tags whose credentials are still pending. Presence here both lets the credential callback
     * proceed and keeps genRequestTag from handing the tag out again.
     */
    private static final ConcurrentMap<Long, Boolean> mPreRequestMap = new ConcurrentHashMap<>();
    /**
     * When null, cached credentials are delivered on the caller's own thread.
     */
    private static ExecutorService mThreadPool = null;
    /**
     * Records which device, channel and date StsChannels was fetched for; its isValid decides
     * whether the cache is reused. The cache is shared by every caller.
     */
    private static StsUpdateInfo StsUpdate;
    private static List<StsChannelInfo> StsChannels;

    public static void addGlobalThreadPool(ExecutorService threadPool) {
        mThreadPool = threadPool;
    }

    public static boolean cancel(long tag) {
        boolean pre = removeRequestFlag(tag);
        // The non-short-circuit | makes sure both maps are cleared even when the first removal
        // succeeds; the result is true if either map held the tag.
        return pre | removeRequest(tag);
    }

    private static boolean removeRequest(long tag) {
        S3Request request = mRequestMap.remove(tag);
        if (request != null) {
            request.cancel();
            return true;
        }
        return false;
    }

    private static boolean removeRequestFlag(long tag) {
        return mPreRequestMap.remove(tag) != null;
    }

    private static long genRequestTag() {
        // Uses the current millisecond and bumps it until it is unused among pending tags, e.g.
        // two calls in millisecond 1000 get 1000 and 1001. Uniqueness holds only against tags
        // still in mPreRequestMap.
        long time = System.currentTimeMillis();
        while (mPreRequestMap.putIfAbsent(time, true) != null) {
            time += 1;
        }
        return time;
    }

    private static void getTempStsFromServer(final String token, final String eseeid, final int channel, final String video_date, final OnDataResultListener<Integer, List<StsChannelInfo>> listener) {
        CloudController.getTempSTS(token, new JAResultListener<Integer, String>() {
            @Override
            public void onResultBack(Integer error, String result, int id, String ext) {
                List<StsChannelInfo> channels = null;
                // A server error code of 1 is treated as success here, and a body containing
                // "error" is rejected.
                if (error == 1 && !TextUtils.isEmpty(result) && !result.contains("error")) {
                    try {
                        StsTokenInfoV2 sts = JAGson.getInstance().fromJson(result, StsTokenInfoV2.class);
                        // The channels come from the first list entry's cycle. Each listed type is
                        // then matched against those channels by prefix.
                        channels = sts.getList().get(0).getCycle();
                        List<Integer> types = sts.getList().get(0).getType();
                        if (types != null) {
                            // A type that already has a channel is removed from the type list. A
                            // type with no channel gets a new one copied from the first channel.
                            // Example: channel prefixes [1] and types [1,2] leave types [2] and
                            // add a channel with prefix 2 that uses channel 1's bucket and
                            // credentials.
                            for (Iterator<Integer> it = types.iterator(); it.hasNext(); ) {
                                int type = it.next();
                                boolean result_contain = false;
                                for (StsChannelInfo channelInfo : channels) {
                                    if (channelInfo.getPrefix() != type) {
                                        continue;
                                    }
                                    // type already present in channels, drop it from the type list
                                    it.remove();
                                    result_contain = true;
                                    break;
                                }
                                if (!result_contain) {
                                    // add a channel for the missing type using the first channel's data
                                    StsChannelInfo first = channels.get(0);
                                    StsChannelInfo newChannel = new StsChannelInfo();
                                    newChannel.setPrefix(type);
                                    newChannel.setUsr_id(first.getUsr_id());
                                    newChannel.setBucket(first.getBucket());
                                    newChannel.setEndpoint(first.getEndpoint());
                                    newChannel.setArea(first.getArea());
                                    newChannel.setChannel(first.getChannel());
                                    newChannel.setAccessKeyId(first.getAccessKeyId());
                                    newChannel.setAccessKeySecret(first.getAccessKeySecret());
                                    newChannel.setSecurityToken(first.getSecurityToken());
                                    channels.add(newChannel);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parsing or indexing failure is only printed, and channels stays as
                        // far as it got, which can be null or a partly filled list.
                        e.printStackTrace();
                    }
                }
                // The tag is always 0, and the server's code is passed on as the status.
                if (listener != null)
                    listener.onDataResult(0, error, channels);
            }
        });
    }

    /**
     * get cloud video sts.
     * @param token user token
     * @param eseeid device eseeid
     * @param channel channel index
     * @param video_date current video date
     * @param listener result listener
     */
    public static void getTempSts(final String token, final String eseeid, final int channel, final String video_date, final OnDataResultListener<Integer, List<StsChannelInfo>> listener) {
        // Fetches from the server when nothing is cached or when isValid rejects this device,
        // channel and date.
        if (StsUpdate == null || !StsUpdate.isValid(eseeid, channel, video_date)) {
            getTempStsFromServer(token, eseeid, channel, video_date, new OnDataResultListener<Integer, List<StsChannelInfo>>() {
                @Override
                public void onDataResult(long tag, Integer status, List<StsChannelInfo> channels) {
                    // Null or empty results are reported as null and leave the cache unchanged.
                    if (channels == null || channels.isEmpty()) {
                        listener.onDataResult(tag, status, null);
                        return;
                    }
                    StsChannels = channels;
                    // The first fetch creates the record; after that, the existing record is
                    // refreshed through update().
                    if (StsUpdate == null)
                        StsUpdate = new StsUpdateInfo(eseeid, channel, video_date);
                    else
                        StsUpdate.update();
                    listener.onDataResult(tag, status, channels);
                }
            });
            return;
        }
        // Cache hit: status 1 matches the success code used on the server path.
        if (StsChannels != null) {
            if (mThreadPool == null) {
                listener.onDataResult(0, 1, StsChannels);
            } else if (!mThreadPool.isShutdown()) {
                mThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDataResult(0, 1, StsChannels);
                    }
                });
            }
        } else {
            // A valid record without channels is reset and the call repeats; since StsUpdate is
            // now null, the repeat takes the server path.
            StsUpdate = null;
            getTempSts(token, eseeid, channel, video_date, listener);
        }
    }

    private static void getS3List(final List<StsChannelInfo> result, String suffix, String key, final long requestTag, final S3SubjectImpl subjectImpl, final S3ResultCallback callback) {
        // One client serves every channel, using the first channel's endpoint with its scheme
        // stripped and the first channel's bucket; each listing uses its own channel's credentials
        // and subject.
        String url = result.get(0).getEndpoint().replace("https://", "").replace("http://", "");
        S3Client.Builder builder = new S3Client.Builder()
                .host(url)
                .target(result.get(0).getBucket())
                .listKey(key);
        if (!TextUtils.isEmpty(suffix)) {
            builder.endOf(suffix);
        }
        S3Client client = builder.build();
        S3Request request = client.getRequest();
        // Registered so that cancel(tag) can stop the listings while they are being issued.
        mRequestMap.put(requestTag, request);

        final int count = result.size();

        // only report once every channel has been listed
        S3ResultCallback resultCallback = new S3ResultCallback() {
            @Override
            public boolean onResponse(int error, String data, int requestCount) {
                // Forwards only when the client's completion count reaches the channel count. With
                // 3 channels, the third completion reports the merged names of all three, and
                // earlier completions are swallowed. S3Client does not read the boolean.
                if (requestCount == count) {
                    if (callback != null)
                        callback.onResponse(error, data, requestCount);
                    return true;
                }
                return false;
            }
        };

        for (StsChannelInfo item : result) {
            // requestList returns false once the client is cancelled; by then cancel has already
            // removed the map entry.
            if (!client.requestList(item.getAccessKeyId(), item.getAccessKeySecret(), item.getSecurityToken(), subjectImpl.getSubject(item), resultCallback)) {
                return ;
            }
        }
        // Once every listing is issued the tag is dropped, and a later cancel(tag) finds nothing
        // to cancel.
        mRequestMap.remove(requestTag);
    }

    /**
     * get cloud play info.
     * @param token user token
     * @param eseeid device eseeid
     * @param channel channel index
     * @param video_date current video date
     * @param listener result listener
     */
    public static long getCloudRecordList(final String token, final String eseeid, final int channel, final String video_date, final OnDataResultListener<Integer, CloudPlayInfo> listener) {
        // The tag is registered as pending before credentials are requested, so a cancel made
        // during the fetch is honoured.
        final long requestTag = genRequestTag();
        getTempSts(token, eseeid, channel, video_date, new OnDataResultListener<Integer, List<StsChannelInfo>>() {
            @Override
            public void onDataResult(long tag, Integer error, List<StsChannelInfo> result) {
                // Stops if cancel already removed the flag; otherwise the removal marks the tag as
                // no longer pending.
                if (!removeRequestFlag(requestTag))
                    return;
                if (result == null) {
                    if (listener != null)
                        listener.onDataResult(requestTag, error, null);
                    return;
                }
                // The ".m3u8" delimiter and the "videoname" key give {"videoname":[...]}, which is
                // parsed into CloudPlayInfo.
                getS3List(result, ".m3u8", "videoname", requestTag, new S3SubjectImpl() {
                    @Override
                    public String getSubject(StsChannelInfo item) {
                        // For example, prefix 1, usr_id 7 and channel 0 give
                        // "1/7/<eseeid>/0/<video_date>/m3u8/".
                        return item.getPrefix() + "/" + item.getUsr_id() + "/" + eseeid + "/" + channel + "/" + video_date + "/m3u8/";
                    }
                }, new S3ResultCallback() {
                    @Override
                    public boolean onResponse(int error, String data, int requestCount) {
                        CloudPlayInfo info = null;
                        // Parsed only on success; malformed JSON yields a null info while the
                        // error code stays 0.
                        if (error == 0) {
                            try {
                                info = JAGson.getInstance().fromJson(data, CloudPlayInfo.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        if (listener != null)
                            listener.onDataResult(requestTag, error, info);
                        return true;
                    }
                });
            }
        });
        return requestTag;
    }

    public static long getCloudRecordDate(final String token, final String eseeid, final int channel, final String video_date, final OnDataResultListener<Integer, List<String>> listener) {
        final long requestTag = genRequestTag();
        getTempSts(token, eseeid, channel, video_date, new OnDataResultListener<Integer, List<StsChannelInfo>>() {
            @Override
            public void onDataResult(long tag, Integer error, List<StsChannelInfo> result) {
                if (!removeRequestFlag(requestTag))
                    return;
                if (result == null) {
                    if (listener != null)
                        listener.onDataResult(requestTag, error, null);
                    return;
                }
                // The "/" delimiter and no listing key produce a bare JSON array of entries under
                // the channel folder, which is parsed as a string list.
                getS3List(result, "/", null, requestTag, new S3SubjectImpl() {
                    @Override
                    public String getSubject(StsChannelInfo item) {
                        return item.getPrefix() + "/" + item.getUsr_id() + "/" + eseeid + "/" + channel + "/";
                    }
                }, new S3ResultCallback() {
                    @Override
                    public boolean onResponse(int error, String data, int requestCount) {
                        List<String> info = null;
                        if (error == 0) {
                            try {
                                info = JAGson.getInstance().fromJson(data, new TypeToken<List<String>>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        if (listener != null)
                            listener.onDataResult(requestTag, error, info);
                        return true;
                    }
                });
            }
        });
        return requestTag;
    }

    /**
     * get cloud video thumbnails list.
     * @param token user token
     * @param eseeid device eseeid
     * @param channel channel index
     * @param video_date current video date
     * @param subjects thumbnails subjects list
     * @param listener result listener
     */
    public static long getCloudRecordThumbs(final String token, final String eseeid, final int channel, final String video_date, final List<String> subjects, final OnObjectResultListener<Integer, Object> listener) {
        final long requestTag = genRequestTag();
        getTempSts(token, eseeid, channel, video_date, new OnDataResultListener<Integer, List<StsChannelInfo>>() {
            @Override
            public void onDataResult(long tag, Integer error, List<StsChannelInfo> result) {
                if (!removeRequestFlag(requestTag))
                    return;
                if (result == null) {
                    if (listener != null)
                        listener.onDataResult(error, null, null);
                    return;
                }
                // A single client is built from the first channel, as in getS3List.
                String url = result.get(0).getEndpoint().replace("https://", "").replace("http://", "");
                S3Client client = new S3Client.Builder()
                        .host(url)
                        .target(result.get(0).getBucket())
                        .build();
                S3Request request = client.getRequest();
                mRequestMap.put(requestTag, request);

                // Each subject is fetched with the credentials of the channel whose prefix and
                // usr_id start it; subjects with no matching channel are skipped without any
                // callback.
                for (final String subject : subjects) {
                    StsChannelInfo item = getThumbStsChannel(result, subject);
                    if (item == null) {
                        continue;
                    }
                    if (!client.requestObject(item.getAccessKeyId(), item.getAccessKeySecret(), item.getSecurityToken(), subject, new S3DataCallback() {
                        @Override
                        public void onResponse(int error, byte[] data) {
                            // Code 102 with no bytes is reported with an empty array instead of
                            // null.
                            if (error == 102 && data == null)
                                data = new byte[0];
                            listener.onDataResult(error, subject, data);
                        }
                    }))
                        return;
                }
                mRequestMap.remove(requestTag);
            }
        });
        return requestTag;
    }

    /**
     * Returns the first channel that matches. "1/7/a.jpg" matches prefix 1 and usr_id 7, but
     * "1/70/a.jpg" does not, because the match includes the trailing slash.
     */
    private static StsChannelInfo getThumbStsChannel(List<StsChannelInfo> result, String subject) {
        for (StsChannelInfo item : result) {
            if (subject.startsWith(item.getPrefix() + "/" + item.getUsr_id() + "/"))
                return item;
        }
        return null;
    }

    /**
     * get cloud video signed url.
     * @param token user token
     * @param subject signed media subject
     * @param listener result listener
     */
    public static void getCloudSignedUrl(final String token, final String subject, final OnDataResultListener<Integer, String> listener) {
        // Passes a null device and date with channel 0, so reuse of the cache depends on how
        // isValid treats them. No tag is generated, so this call cannot be cancelled.
        getTempSts(token, null, 0, null, new OnDataResultListener<Integer, List<StsChannelInfo>>() {
            @Override
            public void onDataResult(long tag, Integer error, List<StsChannelInfo> result) {
                if (result == null) {
                    if (listener != null)
                        listener.onDataResult(tag, error, null);
                    return;
                }
                // Only the first channel's endpoint, bucket and credentials are used.
                StsChannelInfo item = result.get(0);
                String url = item.getEndpoint().replace("https://", "").replace("http://", "");
                S3Client client = new S3Client.Builder()
                        .host(url)
                        .target(item.getBucket())
                        .build();
                client.requestSignedUrl(item.getAccessKeyId(), item.getAccessKeySecret(), item.getSecurityToken(), subject, new S3ResultCallback() {
                    @Override
                    public boolean onResponse(int error, String data, int count) {
                        // The reply is read as a JSON array and its first element is used. If
                        // parsing fails the raw text is passed on, and an empty array leaves the
                        // text "[]".
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                List<String> urls = JAGson.getInstance().fromJson(data, new TypeToken<List<String>>() {}.getType());
                                if (!urls.isEmpty())
                                    data = urls.get(0);
                            } catch (JsonSyntaxException e) {}
                        }
                        if (listener != null)
                            listener.onDataResult(tag, error, data);
                        return true;
                    }
                });
            }
        });
    }
}
