/*
 * Shows a paged list of one-to-one teachers that can be narrowed by grade and subject, and sends
 * taps to the teacher, message, search, booking and consultation screens. Loading happens in two
 * steps: getLists fetches the filter tree while mListsFilter is empty, and the success handler for
 * that request stores the tree and starts the teacher search. Later loads go straight to
 * getSearchTeacher. Requests go through HttpManager and results come back as event-bus events
 * matched by tag strings, so each tag passed in a request must equal a @Subscriber tag here.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.activity.ConsultWebShowActivity;
import com.selberix.xdel.activity.LoginActivity;
import com.selberix.xdel.activity.MessageCenterActivity;
import com.selberix.xdel.activity.OrderFreeClassActivity;
import com.selberix.xdel.activity.SearchCommonActivity;
import com.selberix.xdel.activity.TeacherHomepageActivity;
import com.selberix.xdel.adapter.OneToOneTeacherAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.FilterParamsModel;
import com.selberix.xdel.model.GradeModel;
import com.selberix.xdel.model.OneToOneTeacherParamsModel;
import com.selberix.xdel.model.OtoteachersBean;
import com.selberix.xdel.model.SubjectModel;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.view.FilterPopup;
import com.selberix.xdel.view.ViewFilterTop;

import java.util.ArrayList;
import java.util.Arrays;

import org.simple.eventbus.Subscriber;

public class OneToOneFragment extends BaseLoadingListFragment<OtoteachersBean,OneToOneTeacherAdapter> {

    @Bind(R.id.ll_parent)
    View viewParent;

    @Bind(R.id.vft_find_class)
    ViewFilterTop viewFilterParent;

    @Bind(R.id.rl_parent)
    RelativeLayout mRlParent;

    @Bind(R.id.tv_message_num)
    TextView mTvMessageNum;

    /**
     * Rebuilt on every search, so each request carries only the current offset and filter values.
     */
    private OneToOneTeacherParamsModel mParamsModel;
    /**
     * Null means no grade filter is sent. It is set only when the filter popup returns a result,
     * and it persists across later searches.
     */
    private String gradeId = null;
    private String courseId = null;
    private boolean isRefresh = true;


    /**
     * Sent as the classify value when requesting the filter list.
     */
    public static final String KEY_SYNC = "sync";

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_one_to_one;
    }

    @Override
    protected void initView() {
        mAdapter = new OneToOneTeacherAdapter();
        // Opens the tapped teacher's home page. ClickFilterUtil suppresses repeated taps so only
        // one screen is launched.
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ClickFilterUtil.isMultiClick()) {
                    Bundle bundle = new Bundle();
                    // Concatenating with an empty string turns whatever getId returns into text
                    // for the bundle.
                    bundle.putString("KEY_TEACHER_DETAIL_ID", "" + mAdapter.getItem(position).getId());
                    toActivityWithData(getActivity(""), TeacherHomepageActivity.class, bundle);
                }

            }
        });
    }

    @OnClick(R.id.tv_filter_view_text)
    void clickFilterText() {
        // With no filter data loaded yet the popup would have nothing to show, so the tap is
        // ignored.
        if (mListsFilter == null || mListsFilter.size() == 0) {
            return;
        }
        FilterPopup popup = new FilterPopup(getActivity(), mListsFilter);
        // The header is marked open before the popup shows and closed again on dismiss, which
        // keeps its state matched to the popup.
        viewFilterParent.open();
        popup.showAsDropDown(viewFilterParent, 0, 0);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewFilterParent.close();
            }
        });
        popup.setOnResultListener(new FilterPopup.OnResultListener() {
            @Override
            public void onResult(GradeModel gradeModel, SubjectModel subjectModel) {
                // A null subject means only a grade was picked, so the header shows the grade
                // short name and the subject filter is cleared. With both chosen, for example
                // short name G3 and subject Math, the header reads "G3 Math".
                if (subjectModel == null) {
                    viewFilterParent.close(gradeModel.getShortname());
                    gradeId = gradeModel.getGradeid();
                    courseId = null;
                } else {
                    viewFilterParent.close(gradeModel.getShortname() + " " + subjectModel.getSubjectname());
                    gradeId = gradeModel.getGradeid();
                    courseId = subjectModel.getSubjectid();
                }
                // Any filter change restarts paging from the first page.
                offset = 0;
                getSearchTeacher();
            }
        });
    }

    /**
     * Stays empty until the filter request succeeds, which keeps getLists on the filter path until
     * then.
     */
    ArrayList<GradeModel> mListsFilter = new ArrayList<GradeModel>();

    void getFilterList() {
        FilterParamsModel model = new FilterParamsModel();
        // These tags must match the @Subscriber tags of onFilterListSuccess and onFilterListFail
        // below.
        model.setTagSuccess("HTTP_FILTER_LIST_ONE_TO_ONE_FRAGMENT_SUCCESS");
        model.setTagFail("HTTP_FILTER_LIST_ONE_TO_ONE_FRAGMENT_FAIL");
        model.setClassify(KEY_SYNC);
        HttpManager.getInstance().getFilterListsCustom(model);
    }

    @Subscriber(tag = "HTTP_FILTER_LIST_ONE_TO_ONE_FRAGMENT_SUCCESS")
    void onFilterListSuccess(GradeModel[] data) {
        // A null payload is ignored, leaving the filter list and the page state unchanged.
        if (data != null) {
            mListsFilter.clear();
            mListsFilter.addAll(Arrays.asList(data));
            // Resets paging and starts the first teacher search before marking the page as loaded.
            offset = 0;
            getSearchTeacher();
            setStateSuccess();
        }
    }

    @Subscriber(tag = "HTTP_FILTER_LIST_ONE_TO_ONE_FRAGMENT_FAIL")
    void onFilterListFail(String error) {
        DialogManager.getInstance().showAutoDismiss(error);
        // Failure shows the error and switches to the network-error state; nothing here retries.
        setStateNetError();
    }

    @Override
    protected void getLists() {
        // Until a filter list has arrived, each load fetches the filters instead, and the teacher
        // search follows from onFilterListSuccess.
        if (mListsFilter != null && mListsFilter.size() > 0) {
            getSearchTeacher();
        } else {
            getFilterList();
        }
    }

    void getSearchTeacher() {
        mParamsModel = new OneToOneTeacherParamsModel();
        mParamsModel.setOffset(offset);
        mParamsModel.setGradeId(gradeId);
        // Order and search key are always sent as null from this screen.
        mParamsModel.setOrderBy(null);
        mParamsModel.setSearchKey(null);
        mParamsModel.setSubjectId(courseId);
        // The result tags are handled by onGetListSuccess and onGetListFail, which pass straight
        // to the base class.
        HttpManager.getInstance().getOneToOneTeacher(mParamsModel, "HTTP_ONE_TO_ONE_TEACHER_SUCCESS", "HTTP_ONE_TO_ONE_TEACHER_FAIL");
    }

    @Subscriber(tag = "HTTP_ONE_TO_ONE_TEACHER_SUCCESS")
    @Override
    void onGetListSuccess(OtoteachersBean[] lists) {
        super.onGetListSuccess(lists);
    }

    @Subscriber(tag = "HTTP_ONE_TO_ONE_TEACHER_FAIL")
    @Override
    void onGetListFail(String error) {
        super.onGetListFail(error);
    }

    @Override
    protected void initChild() {
        setStatusBarMarginTop(viewParent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound after the base view is created and unbound in onDestroyView, so the bound fields
        // are null outside that window.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.view_message)
    void clickMessage() {
        if (!ClickFilterUtil.isMultiClick()) {
            // Logged-out users are sent to login, with a tag string stored under
            // KEY_TAG_LOGIN_SUCCESS for the login screen.
            if (isLogin()) {
                toActivity(getActivity(""), MessageCenterActivity.class);
            } else {
                toast(R.string.login_please);
                Bundle bundle = new Bundle();
                bundle.putString("KEY_TAG_LOGIN_SUCCESS", "TAG_USER_CENTER_RESUME");
                toActivityWithData(getActivity(""), LoginActivity.class, bundle);
            }
        }
    }

    @Subscriber(tag = "HTTP_GET_MESSAGE_NUM_SUCCESS")
    void onGetMessageNumSuccess(Integer num) {
        // Any count above zero shows the badge and zero or less hides it; the number itself is not
        // written to the view.
        mTvMessageNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }


    @Subscriber(tag = "TAG_CLICK_ORDER_ITEM")
    void onMarkDeleteClick(Integer integer) {
        // The event carries a list position. Only indexes inside mLists open the booking screen,
        // and the position itself is not passed on.
        if (mLists != null && integer > -1 && integer < mLists.size()) {
            toActivity(getActivity(""), OrderFreeClassActivity.class);
        }
    }

    @Subscriber(tag = "TAG_CLICK_ASK_ITEM")
    void onAskClick(Integer integer) {
        // Uses the same index check as above. Logged-in users get the consultation web page;
        // others see a notice and are sent to login.
        if (mLists != null && integer > -1 && integer < mLists.size()) {
            if (isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_TITLE", "\u4e13\u5c5e\u54a8\u8be2");
                bundle.putString("KEY_URL", "http://p.qiao.baidu.com//im/" + "index?siteid=SITE_ID&userId=USER_ID&ucid=USER_ID");
                toActivityWithData(getActivity(""), ConsultWebShowActivity.class, bundle);
            } else {
                DialogManager.getInstance().showAutoDismiss(R.string.login_please);
                Bundle bundle = new Bundle();
                bundle.putString("KEY_TAG_LOGIN_SUCCESS", "TAG_USER_CENTER_RESUME");
                toActivityWithData(getActivity(""), LoginActivity.class, bundle);
            }
        }
    }

    @OnClick(R.id.iv_search)
    void clickSearch() {
        if (!ClickFilterUtil.isMultiClick()) {
            Bundle bundle = new Bundle();
            // Opens the shared search screen with KEY_TYPE set to TYPE_CLASS.
            bundle.putString("KEY_TYPE", "TYPE_CLASS");
            toActivityWithData(getActivity(), SearchCommonActivity.class, bundle);
        }

    }
}
