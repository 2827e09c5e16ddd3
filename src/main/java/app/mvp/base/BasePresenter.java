package app.mvp.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.st.publiclib.bean.mvp.BaseResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * A screen's presenter: calls run off the main thread, answer on it, and end with the screen.
 */
public class BasePresenter<V> {

    /** How a call shows that it is loading, and so how its failure is shown. */
    public enum LoadMode {
        /** the page's own loader, an error page on failure */
        PAGE,
        /** pull to refresh or load more */
        REFRESH,
        /** silent: nothing shows */
        JINGMO,
        /** a loading dialog */
        DIALOG,
        /** a request made for an H5 page */
        H5LOADING
    }

    /** A failed answer of the platform, with its message. */
    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attach(V view, LifecycleOwner owner) {
        this.view = view;
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposables.clear();
            }
        });
    }

    public V getView() {
        return view;
    }

    /** Threads and lifetime only. */
    public <T> ObservableTransformer<T, T> transformPlain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add);
    }

    /** Checks the envelope and hands on its data; a failure carries the server's message. */
    @SuppressWarnings("unchecked")
    public <T> ObservableTransformer<BaseResponse<T>, T> transformBase() {
        return upstream -> upstream.map(response -> {
            if (!response.isSuccess()) {
                throw new ApiException(response.getCode(), response.getMsg());
            }
            return response.getData() == null ? (T) "" : response.getData();
        }).compose(transformPlain());
    }

    /** The whole envelope as JSON, for the H5 page to read. */
    public ObservableTransformer<BaseResponse<String>, String> transformResponse() {
        return upstream -> upstream.map(response -> new Gson().toJson(response)).compose(transformPlain());
    }

    public Consumer<Throwable> errorConsumer(LoadMode mode) {
        return throwable -> {
            if (!(view instanceof BaseView)) {
                return;
            }
            BaseView baseView = (BaseView) view;
            String msg = throwable instanceof ApiException ? throwable.getMessage() : "网络异常，请稍后重试";
            switch (mode) {
                case JINGMO:
                    break;
                case PAGE:
                    baseView.onDataError(msg);
                    break;
                case H5LOADING:
                    baseView.onRequestError();
                    break;
                default:
                    baseView.onMessage(msg);
                    break;
            }
        };
    }
}
