/*
 * Shows a class's summary, teacher and subject once a class-detail model arrives on the event bus.
 * onSuccess stores the model and posts a delayed message. The handler then fills the text views,
 * polling every 100 ms until they are bound, so the event may arrive before or after the views
 * exist. The handler holds the fragment only through a weak reference and does nothing once the
 * fragment has been collected.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.model.ClassDetailModel;
import com.selberix.xdel.util.LogUtils;
import com.selberix.xdel.util.StringUtils;

import java.lang.ref.WeakReference;

import org.simple.eventbus.Subscriber;

public class OnlinePlaySummaryFragment extends BaseFragment {
    private static final String KEY_ID = "KEY_ID";
    ClassDetailModel model;


    private MyHandler mHandler = new MyHandler(this);

    /**
     * Static, with a weak reference, so pending delayed messages do not keep the fragment alive.
     */
    private static class MyHandler extends Handler {
        private WeakReference<OnlinePlaySummaryFragment> weakReferences;

        public MyHandler(OnlinePlaySummaryFragment fragment) {
            weakReferences = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            OnlinePlaySummaryFragment fragment = weakReferences.get();
            if (fragment != null) {
                // Views not bound yet: try again shortly
                if (fragment.tvSummary == null) {
                    sendEmptyMessageDelayed(0, 100);
                } else {
                    fragment.setData();
                }
            }

        }
    }

    /**
     * Reads model, which onSuccess sets before any message is sent. Feature, teacher name and
     * subject name pass through StringUtils.getSafetyText; the grade name goes into the subject
     * format string as it is.
     */
    private void setData() {
        tvSummary.setText(StringUtils.getSafetyText(model.getFeature()));
        tvTeacher.setText(getString(R.string.main_speaker, StringUtils.getSafetyText(model.getTeachername())));
        tvSubject.setText(getString(R.string.subject, model.getGradename(), StringUtils.getSafetyText(model.getSubjectname())));
    }

    /**
     * The id goes into the arguments bundle under KEY_ID, so it is kept when the system re-creates
     * the fragment.
     */
    public static OnlinePlaySummaryFragment newInstance(int id) {
        OnlinePlaySummaryFragment fragment = new OnlinePlaySummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.tv_fragment_class_detail_summary_info)
    TextView tvSummary;

    @Bind(R.id.tv_class_detail_teacher)
    TextView tvTeacher;

    @Bind(R.id.tv_class_detail_subject)
    TextView tvSubject;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_class_detail_summary;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        init();
        return view;
    }

    private void init() {
    }

    @Subscriber(tag = "TAG_CLASS_DETAIL_MODEL")
    void onSuccess(ClassDetailModel model) {
        // A null model is dropped; otherwise a later event replaces the stored model and schedules
        // another fill.
        if (model != null) {
            this.model = model;
            // The first attempt waits 500 ms; retries after that are 100 ms apart.
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Subscriber(tag = "HTTP_CLASS_DETAIL_FAIL")
    void onFail(String error) {
        // Failure is only logged; the views keep whatever they showed before.
        LogUtils.e("Class Detail Fragment On Fail");
    }
}
