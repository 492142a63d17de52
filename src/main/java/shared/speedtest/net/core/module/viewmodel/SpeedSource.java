package shared.speedtest.net.core.module.viewmodel;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import lib.base.util.tools.KeyValueCache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import shared.speedtest.net.core.module.data.UiState;

/**
 * Measures the network against a download URL: the time to the response headers is the ping
 * (type 3, ms), then the body is read while the current rate is emitted (type 5, bytes/s) and the
 * rate over the whole body ends the test as the last current rate and as type 6 (bytes/s), which
 * also goes to testResult. The URL is the setting "speed_test_url". When the server can't be
 * reached the ping is -1 and both final rates 0, and testResult stays -1.
 */
public final class SpeedSource implements ObservableOnSubscribe<UiState> {
    public static final String KEY_URL = "speed_test_url";
    public static final String DEFAULT_URL = "http://speedtest.tele2.net/10MB.zip";
    /** A current-rate state at most this often. */
    private static final long REPORT_INTERVAL_NS = TimeUnit.MILLISECONDS.toNanos(200);
    /** The download stops after this long even when the body is not done. */
    private static final long MAX_DOWNLOAD_NS = TimeUnit.SECONDS.toNanos(10);

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .build();

    private final SpeedViewModel viewModel;

    public SpeedSource(SpeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void subscribe(ObservableEmitter<UiState> emitter) {
        String url = KeyValueCache.getInstance().getString(KEY_URL);
        if (url.isEmpty()) {
            url = DEFAULT_URL;
        }
        boolean pinged = false;
        try {
            long requestStart = System.nanoTime();
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                long bodyStart = System.nanoTime();
                // Rounded up: an answer never takes 0 ms.
                emitter.onNext(new UiState(3, (bodyStart - requestStart + 999_999) / 1_000_000));
                pinged = true;
                long total = 0;
                long lastReport = bodyStart;
                long bytesSinceReport = 0;
                byte[] buffer = new byte[8192];
                InputStream in = body.byteStream();
                int read;
                while (!viewModel.testState.cancelled && (read = in.read(buffer)) != -1) {
                    total += read;
                    bytesSinceReport += read;
                    long now = System.nanoTime();
                    if (now - lastReport >= REPORT_INTERVAL_NS) {
                        emitter.onNext(new UiState(5, bytesSinceReport * 1_000_000_000L / (now - lastReport)));
                        lastReport = now;
                        bytesSinceReport = 0;
                    }
                    if (now - bodyStart >= MAX_DOWNLOAD_NS) {
                        break;
                    }
                }
                if (viewModel.testState.cancelled) {
                    emitter.onComplete();
                    return;
                }
                long end = System.nanoTime();
                long rate = total * 1_000_000_000L / Math.max(1, end - bodyStart);
                viewModel.testResult.value = rate;
                // The last current rate, which the screen keeps as the result, is the whole-body rate.
                emitter.onNext(new UiState(5, rate));
                emitter.onNext(new UiState(6, rate));
            }
        } catch (IOException | IllegalArgumentException e) {
            // A bad or unreachable server: the screen shows no ping and moves on.
            if (!pinged) {
                emitter.onNext(new UiState(3, -1));
            }
            emitter.onNext(new UiState(5, 0));
            emitter.onNext(new UiState(6, 0));
        }
        emitter.onComplete();
    }
}
