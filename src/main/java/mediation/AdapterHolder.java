/*
 * Packs several unrelated roles into one class that keeps four untyped slots and a kind tag; each
 * constructor sets the tag and fills the slots, and the methods for that role read them back with
 * casts. Kind 4 passes interstitial and native mediation callbacks to a MediationAdapterListener
 * on the main thread. Kind 3 sends a call to a JavaScript engine, kind 6 hands parsed gmsg
 * parameters to a handler, and kind 11 runs a loader. Kind 2 keeps a sprite pool made of free
 * buckets and an in-use list. The casts in each method assume its own constructor's slot layout,
 * so a method must only be used on a holder built for its kind.
 */
package mediation;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.View;

import ads.AdConfiguration;
import ads.AdEventListener;
import ads.AdLoaderWrapper;
import ads.AdPresenter;
import ads.AdRequestOptions;
import ads.AdRequestTracker;
import ads.AdResponse;
import ads.AdSession;
import ads.AdState;
import ads.AdViewConfig;
import ads.AdWebView;
import ads.AsyncLoader;
import ads.ClientInfo;
import ads.DefaultClientInfo;
import ads.EventDispatcher;
import ads.JavascriptBridge;
import ads.JavascriptEngine;
import ads.JavascriptEngineImpl;
import ads.JavascriptResultHandler;
import ads.ListenerBinding;
import ads.ListenerCollection;
import ads.MediationAdapterListener;
import ads.NativeAdDelegate;
import ads.OperationTracker;
import ads.ResultListener;
import ads.TaskCallback;
import ads.TaskException;

import app.consent.ConsentListener;
import app.game.sprites.GameWorld;
import app.game.sprites.Sprite;

import collection.CompactMap;
import collection.SparseList;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.internal.util.Utilities;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdController;
import com.google.android.gms.internal.ads.CallResult;
import com.google.android.gms.internal.ads.GmsgHandler;
import com.google.android.gms.internal.ads.JavascriptFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import listeners.AdapterListener;
import listeners.InterstitialAdapterListener;
import listeners.NativeAdMapper;
import listeners.NativeAdapterListener;
import listeners.NativeContentMapper;

import logging.AdLog;

import org.json.JSONObject;

public class AdapterHolder implements ResultListener,
        AdapterListener,
        InterstitialAdapterListener,
        NativeAdapterListener,
        Consumer<Object>,
        TaskCallback {
    /**
     * Role tag set by each constructor; only toString reads it, giving pool counts for 2 and the
     * default Object text for every other kind.
     */
    public int kind;

    /**
     * The meaning of each slot depends on kind; for example, primary holds the listener for kind
     * 4, the bucket list for kind 2 and the tracker for kind 3.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object payload;

    @Override
    public void onFailure(Throwable t) {
        // tertiary holds the Uri for kind 6; String.valueOf turns a null reference into the text
        // "null" rather than throwing.
        String uri = String.valueOf((Uri) this.tertiary);
        // 33 is the length of the fixed message prefix, so the builder starts at exactly the size
        // the message needs.
        int length = uri.length() + 33;
        AdLog.notice(new StringBuilder(length).append("Failed to parse gmsg params for: ").append(uri).toString());
    }

    /**
     * Kind 11 task: unpacks the wrapper and its three arguments and passes them to the wrapper's
     * loader in configuration, response, state order.
     */
    @Override
    public void run() throws TaskException {
        AdLoaderWrapper wrapper = (AdLoaderWrapper) this.primary;
        AdConfiguration configuration = (AdConfiguration) this.secondary;
        AdResponse response = (AdResponse) this.tertiary;
        AdState state = (AdState) this.payload;
        wrapper.loader.load(configuration, response, state);
    }

    /**
     * Returns at once for an AdMobAdapter; otherwise it constructs a NativeAdDelegate and enters a
     * lock held by no other object, then returns. Neither path reads callback or extras.
     */
    public static void checkNativeAdapter(MediationNativeAdapter adapter, NativeContentMapper callback, NativeAdMapper extras) {
        if (adapter instanceof AdMobAdapter) {
            return;
        }
        Object lock = new Object();
        new NativeAdDelegate();
        synchronized (lock) {
            return;
        }
    }

    /**
     * Kind 4: the listener in primary receives each interstitial and native callback below.
     */
    public AdapterHolder(MediationAdapterListener listener) {
        kind = 4;
        this.primary = listener;
    }

    public void onAdLoaded(MediationInterstitialAdapter adapter) {
        // Each callback first asserts the main UI thread; a RemoteException from the listener is
        // logged and swallowed, so the adapter's call returns normally.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.info("Adapter called onAdLoaded.");
        try {
            ((MediationAdapterListener) this.primary).onAdLoaded();
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }

    public void onAdFailedToLoad(MediationInterstitialAdapter adapter, int errorCode) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        // 55 fits the 43-character prefix, the longest int text (11 characters, as in -2147483648)
        // and the closing period.
        AdLog.info(new StringBuilder(55).append("Adapter called onAdFailedToLoad with error ").append(errorCode).append(".").toString());
        try {
            ((MediationAdapterListener) this.primary).onAdFailedToLoad(errorCode);
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }

    public void onAdOpened(MediationInterstitialAdapter adapter) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.info("Adapter called onAdOpened.");
        try {
            ((MediationAdapterListener) this.primary).onAdOpened();
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }

    public void onAdClosed(MediationInterstitialAdapter adapter) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.info("Adapter called onAdClosed.");
        try {
            ((MediationAdapterListener) this.primary).onAdClosed();
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }

    public void onNativeAdLoaded(MediationNativeAdapter adapter, NativeAdMapper mapper) {
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.info("Adapter called onAdLoaded.");
        // The mapper is stored before onAdLoaded is forwarded, so it is already set when the
        // listener hears of the load.
        this.secondary = mapper;
        this.tertiary = null;
        checkNativeAdapter(adapter, null, mapper);
        try {
            ((MediationAdapterListener) this.primary).onAdLoaded();
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }

    /**
     * Kind 2 setup: primary becomes a list of free buckets indexed by type - 1, and secondary
     * becomes the in-use list.
     */
    public void initBuckets() {
        this.primary = new ArrayList<>();
        // Only one bucket is created, so acquireEntry and recycleEntry accept only type or layer
        // 1; any other value makes get throw IndexOutOfBoundsException.
        for (int i = 0; i < 1; i++) {
            ArrayList<Sprite> subArray = new ArrayList<Sprite>();
            ((List) this.primary).add(subArray);
        }

        // in-use list

        this.secondary = new ArrayList<Sprite>();
    }

    public Sprite createEntry(int type, GameWorld level) {
        throw null;
    }

    /**
     * Reuses the last free sprite of the bucket for type, moving it to the in-use list and calling
     * layout; with an empty bucket it asks createEntry instead. For example, bucket [a, b] returns
     * b, leaves [a] and adds b to secondary. tertiary keeps the bucket and payload the returned
     * sprite.
     */
    public Sprite acquireEntry(int type, GameWorld level) {
        // Look in the sub-array for that type of sprite
        ArrayList<Sprite> resourceArray = ((List<ArrayList<Sprite>>) this.primary).get(type - 1);

        this.tertiary = resourceArray;

        // If not empty, get a sprite (always the end one)
        if (resourceArray.size() > 0) {
            // remove(Object) deletes the first equal element, which is this end one unless the
            // same sprite sits in the bucket more than once.
            this.payload = resourceArray.get(resourceArray.size() - 1);
            ((List<Sprite>) this.tertiary).remove(((Sprite) this.payload));
            ((List<Sprite>) this.secondary).add(((Sprite) this.payload));
            ((Sprite) this.payload).layout();
        } else {
            // Create new sprite
            this.payload = createEntry(type, level);

            // Add new to the active buffer
            ((List<Sprite>) this.secondary).add(((Sprite) this.payload));
        }

        // Return
        return (Sprite) this.payload;
    }

    /**
     * layer - 1 picks the bucket, so layer must match the type the sprite was acquired
     * with. A sprite recycled twice lands in the bucket twice, because the add happens even when
     * remove finds nothing.
     */
    public void recycleEntry(Sprite s) {
        // hide runs first, so the sprite is hidden even when it was not in the in-use list.
        s.hide();
        ((List<Sprite>) this.secondary).remove(s);
        ((List<List<Sprite>>) this.primary).get(s.layer - 1).add(s);
    }

    /**
     * Every pooled and in-use sprite gets dispose() before the slots are cleared. After this, every
     * pool method throws NullPointerException until initBuckets runs again.
     */
    public void release() {
        for (int i = 0; i < ((List<ArrayList<Sprite>>) this.primary).size(); i++) {
            ArrayList<Sprite> bucket = ((List<ArrayList<Sprite>>) this.primary).get(i);
            for (int j = 0; j < bucket.size(); j++) {
                bucket.get(j).dispose();
            }
        }
        for (int i = 0; i < ((List<Sprite>) this.secondary).size(); i++) {
            ((List<Sprite>) this.secondary).get(i).dispose();
        }
        // The slots are cleared only after both loops, since those loops read primary and
        // secondary.
        this.payload = null;
        this.tertiary = null;
        this.secondary = null;
        this.primary = null;
    }

    /**
     * Kind 3: payload is the function to call, primary the tracker, secondary the raw arguments
     * and tertiary the result that receives a failure.
     */
    public AdapterHolder(JavascriptFunction function, OperationTracker tracker, Object arguments, CallResult result) {
        kind = 3;
        this.payload = function;
        this.primary = tracker;
        this.secondary = arguments;
        this.tertiary = result;
    }

    @Override
    public void accept(Object object) {
        // A non-JavascriptEngineImpl argument throws ClassCastException here, before the try, so
        // result and tracker are left untouched.
        JavascriptEngine engine = (JavascriptEngineImpl) object;
        JavascriptFunction function = (JavascriptFunction) this.payload;
        OperationTracker tracker = (OperationTracker) this.primary;
        Object arguments = this.secondary;
        CallResult result = (CallResult) this.tertiary;
        // This check also sits outside the try, so a null function throws NullPointerException to
        // the caller without setting result or finishing tracker.
        Objects.requireNonNull(function);
        try {
            // A fresh call id links the engine's reply to the handler; registering it first means
            // the handler is in place by the time the engine is invoked.
            String callId = Utilities.newCallId();
            JavascriptBridge.callbacks.register(callId, new JavascriptResultHandler(function, tracker, result));
            JSONObject call = new JSONObject();
            call.put("id", callId);
            // A failure in serializing the arguments or building the JSON falls into the catch
            // just as an engine failure does.
            call.put("args", function.serializer.serialize(arguments));
            engine.invokeFunction(function.functionName, call);
        } catch (Exception exception) {
            // The finally makes sure tracker.finish() runs even if result.setException or the logging
            // throws. This method never finishes the tracker on the success path.
            try {
                result.setException(exception);
                AdLog.error("Unable to invokeJavascript", exception);
            } finally {
                tracker.finish();
            }
        }
    }

    @Override
    public void onSuccess(Object object) {
        // Kind 6 success path: the cast to Map is unchecked, so the keys and values are assumed to
        // be strings.
        Map<String, String> params = (Map) object;
        GmsgHandler handler = (GmsgHandler) this.payload;
        List entries = (List) this.primary;
        String path = (String) this.secondary;
        handler.handle(params, entries, path);
    }

    /**
     * Kind 6: onSuccess passes the parsed map on with these entries and path, and onFailure logs
     * the uri.
     */
    public AdapterHolder(GmsgHandler handler, List entries, String path, Uri uri) {
        kind = 6;
        this.payload = handler;
        this.primary = entries;
        this.secondary = path;
        this.tertiary = uri;
    }

    public AdapterHolder(Context context, AdRequestOptions options, AdRequestTracker tracker,
                         Executor executor) {
        kind = 9;
        this.primary = context;
        this.secondary = options;
        this.tertiary = tracker;
        this.payload = executor;
    }

    public AdapterHolder(EventDispatcher dispatcher, AdConfiguration configuration, AdResponse response,
                         AdState state) {
        kind = 10;
        this.payload = dispatcher;
        this.primary = configuration;
        this.secondary = response;
        this.tertiary = state;
    }

    public AdapterHolder(AdLoaderWrapper wrapper, AdConfiguration configuration,
                         AdResponse response, AdState state) {
        kind = 11;
        this.primary = wrapper;
        this.secondary = configuration;
        this.tertiary = response;
        this.payload = state;
    }

    /**
     * Kind 5: a null clientInfo is replaced by a DefaultClientInfo, and the application context is
     * kept rather than the context passed in.
     */
    public AdapterHolder(Context context, ClientInfo clientInfo) {
        kind = 5;
        this.tertiary = new Object();
        this.payload = new AsyncLoader(null);
        if (clientInfo == null) {
            this.primary = new DefaultClientInfo();
        } else {
            this.primary = clientInfo;
        }
        this.secondary = context.getApplicationContext();
    }

    public AdapterHolder(View view, AdController adController, AdWebView webView,
                         AdViewConfig viewConfig) {
        kind = 8;
        this.secondary = view;
        this.payload = adController;
        this.primary = webView;
        this.tertiary = viewConfig;
    }

    public AdapterHolder(AdPresenter presenter, AdSession session) {
        kind = 7;
        this.payload = presenter;
    }

    public ListenerCollection wrapSet(Set<ListenerBinding<AdEventListener>> set) {
        return new ListenerCollection(set);
    }

    /**
     * The argument doubles as kind: 1 builds four map-like containers, 2 builds the sprite pool,
     * and any other value builds three pools of capacity 256 plus a 32-slot ConsentListener array.
     */
    public AdapterHolder(final int numBuckets) {
        kind = numBuckets;
        if (numBuckets == 1) {
            this.primary = new CompactMap<>();
            this.secondary = new SparseArray<>();
            this.tertiary = new SparseList<>();
            this.payload = new CompactMap<>();
        } else if (numBuckets == 2) {
            if (this.primary != null) {
                release();
            }

            // create containers

            initBuckets();
        } else {
            this.primary = new ObjectPool<>(256, 0);
            this.secondary = new ObjectPool<>(256, 0);
            this.tertiary = new ObjectPool<>(256, 0);
            this.payload = new ConsentListener[32];
        }
    }

    @Override
    public String toString() {
        // Only kind 2 has custom text; kind 2 requires initBuckets to have run, or the casts on
        // null slots throw NullPointerException.
        switch (kind) {
            case 2: {
                int totalCount = 0;

                // add the total of all unlocked arrays

                for (int i = 0; i < ((List<ArrayList<Sprite>>) this.primary).size(); i++) {
                    // Sums free sprites across all buckets; one bucket with 3 free and 2 in use
                    // prints "unlocked: 3 (from 1 arrays); locked: 2".
                    totalCount = totalCount + ((List<ArrayList<Sprite>>) this.primary).get(i).size();
                }

                return "unlocked: " + totalCount +
                        " (from " + ((List<ArrayList<Sprite>>) this.primary).size() + " arrays" +
                        "); locked: " + ((List<Sprite>) this.secondary).size();
            }
            default:
                return super.toString();
        }
    }
}
