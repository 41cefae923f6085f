/*
 * Lists one-to-one teachers matching the search key of the hosting SearchResultActivity, paged by
 * offset through the base list fragment. Tapping a row opens that teacher's homepage. The ask and
 * order buttons in each row arrive as tagged event-bus events carrying the row position. Ask opens
 * a consult web page when the user is logged in and otherwise sends them to login. Order opens
 * OrderFreeClassActivity.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selberix.xdel.R;
import com.selberix.xdel.activity.ConsultWebShowActivity;
import com.selberix.xdel.activity.LoginActivity;
import com.selberix.xdel.activity.OrderFreeClassActivity;
import com.selberix.xdel.activity.SearchResultActivity;
import com.selberix.xdel.activity.TeacherHomepageActivity;
import com.selberix.xdel.adapter.SearchOneToOneTeacherAdapter;
import com.selberix.xdel.http.utils.HttpManager;
import com.selberix.xdel.model.OneToOneTeacherParamsModel;
import com.selberix.xdel.model.OtoteachersBean;
import com.selberix.xdel.util.DialogManager;

import org.simple.eventbus.Subscriber;

public class FamouseTeacherFragment extends BaseLoadingListFragment<OtoteachersBean, SearchOneToOneTeacherAdapter> {

    @Override
    protected void initView() {
        mAdapter=new SearchOneToOneTeacherAdapter();
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // The teacher id is passed as a string, e.g. id 42 becomes "42".
                bundle.putString("KEY_TEACHER_DETAIL_ID",""+mAdapter.getItem(position).getId());
                toActivityWithData(getActivity(""),TeacherHomepageActivity.class,bundle);
            }
        });
    }

    @Override
    protected void getLists() {
        // The cast requires this fragment to live in SearchResultActivity; any other host throws
        // ClassCastException here.
        String seacherKey=((SearchResultActivity)getActivity()).getSeacherKey();
        OneToOneTeacherParamsModel model = new OneToOneTeacherParamsModel();
        // Only the search key and offset filter the query; grade, order and subject are left null.
        model.setGradeId(null);
        model.setOrderBy(null);
        model.setSearchKey(seacherKey);
        model.setSubjectId(null);
        model.setOffset(offset);
        HttpManager.getInstance().
                getOneToOneTeacher(model,"HTTP_ONE_TO_ONE_SEARCH_TEACHER_SUCCESS","HTTP_ONE_TO_ONE_SEARCH_TEACHER_FAIL");
    }

    @Override
    @Subscriber(tag = "HTTP_ONE_TO_ONE_SEARCH_TEACHER_SUCCESS")
    void onGetListSuccess(OtoteachersBean[] oneToOneTeachersBeens){
        super.onGetListSuccess(oneToOneTeachersBeens);
    }
    @Override
    @Subscriber(tag = "HTTP_ONE_TO_ONE_SEARCH_TEACHER_FAIL")
    void onGetListFail(String oneToOneTeachersBeenStr){
        super.onGetListFail(oneToOneTeachersBeenStr);
    }

    @Subscriber(tag = "TAG_CLICK_ASK_ITEM_SEARCH")
    void onAskClick(Integer position){
        // position<=-1 is the same as position<0, so any index outside the current list is
        // dropped.
        if(null==mLists||mLists.size()<=position||position<=-1){
            return;
        }

        // The row position is only range-checked; the consult page and login extras are the same
        // for every teacher.
        if(isLogin()){
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TITLE", getString(R.string.consult));
            bundle.putString("KEY_URL", "http://p.qiao.baidu.com//im/index?siteid=YOUR_SITE_ID&userId=YOUR_USER_ID&ucid=YOUR_UCID");
            toActivityWithData(getActivity(""), ConsultWebShowActivity.class, bundle);
        }else{
            DialogManager.getInstance().showAutoDismiss(R.string.login_please);
            Bundle bundle=new Bundle();
            bundle.putString("KEY_TAG_LOGIN_SUCCESS","TAG_USER_CENTER_RESUME");
            toActivityWithData(getActivity(""), LoginActivity.class,bundle);
        }
    }

    @Subscriber(tag = "TAG_CLICK_ORDER_ITEM_SEARCH")
    void onMarkDeleteClick(Integer position){
        // Uses the same range check as onAskClick; the booking screen opens with no teacher data.
        if(null==mLists||mLists.size()<=position||position<=-1){
            return;
        }
        toActivity(getActivity(""), OrderFreeClassActivity.class);
    }
}
