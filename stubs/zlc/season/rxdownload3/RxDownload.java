// A small replacement of zlc.season:rxdownload3 (zlc.season.rxdownload3.RxDownload), which no
// registry serves: create gives a mission's Status stream; start downloads its url with OkHttp to
// savePath/saveName on an io thread (once per mission), the stream getting the progress and, when
// the file is complete, a Status whose downloadSize equals totalSize. A failed download ends the
// stream with no further Status.
package zlc.season.rxdownload3;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.Status;

public final class RxDownload {

    private static final String TAG = "RxDownload";
    /** Progress is reported at most this often (ms), and always at the end. */
    private static final long REPORT_INTERVAL = 100;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Map<String, MissionState> MISSIONS = new HashMap<>();

    private static final class MissionState {
        final FlowableProcessor<Status> processor =
                BehaviorProcessor.createDefault(new Status(0, 0, false)).toSerialized();
        boolean started;
    }

    private RxDownload() {
    }

    private static MissionState state(Mission mission) {
        synchronized (MISSIONS) {
            MissionState s = MISSIONS.get(mission.getTag());
            if (s == null) {
                s = new MissionState();
                MISSIONS.put(mission.getTag(), s);
            }
            return s;
        }
    }

    /** The mission's Status stream: its latest Status first, then each change. */
    public static Flowable<Status> create(Mission mission) {
        return state(mission).processor.onBackpressureLatest();
    }

    /** Starts the download unless this mission was already started; completes at once. */
    public static Maybe<Object> start(final Mission mission) {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                final MissionState s = state(mission);
                synchronized (s) {
                    if (s.started) {
                        return null;
                    }
                    s.started = true;
                }
                Schedulers.io().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        download(mission, s.processor);
                    }
                });
                return null;
            }
        });
    }

    private static void download(Mission mission, FlowableProcessor<Status> processor) {
        File dir = new File(mission.getSavePath());
        File file = new File(dir, mission.getSaveName());
        Request request = new Request.Builder().url(mission.getUrl()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + mission.getUrl());
            }
            long total = body.contentLength();
            boolean chunked = total < 0;
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long done = 0;
            long lastReport = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= REPORT_INTERVAL) {
                        lastReport = now;
                        processor.onNext(new Status(done, chunked ? 0 : total, chunked));
                    }
                }
            }
            if (!chunked && done != total) {
                throw new IOException("got " + done + " of " + total + " bytes");
            }
            // The whole file is written: downloadSize equals totalSize.
            processor.onNext(new Status(done, done, chunked));
            processor.onComplete();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "download failed: " + mission.getUrl(), e);
            processor.onComplete();
        }
    }
}
