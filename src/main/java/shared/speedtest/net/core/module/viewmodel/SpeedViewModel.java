package shared.speedtest.net.core.module.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import shared.speedtest.net.core.module.data.UiState;

/** Holds one speed-test run: its cancel flag, its result and the states the screen shows. */
public final class SpeedViewModel extends ViewModel {
    public final TestState testState = new TestState();
    public final TestResult testResult = new TestResult();
    public final MutableLiveData<UiState> uiState = new MutableLiveData<>();

    public static final class TestState {
        /** Read by the measuring thread, which stops once it is set. */
        public volatile boolean cancelled;
    }

    public static final class TestResult {
        /** Final download rate in bytes/s; -1 while there is none. */
        public volatile long value = -1;
    }

    /** The screen is gone for good: stop a test that is still running. */
    @Override
    protected void onCleared() {
        testState.cancelled = true;
    }
}
