package shared.speedtest.net.core.module.viewmodel;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import shared.speedtest.net.core.module.data.UiState;

/**
 * Hands each state of the test to the view model's uiState on the main thread. Each one is posted
 * on its own (LiveData.postValue would keep only the last of states that come close together).
 */
public final class SpeedObserver implements Observer<UiState> {
    private final SpeedViewModel viewModel;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SpeedObserver(SpeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(UiState state) {
        mainHandler.post(() -> viewModel.uiState.setValue(state));
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
