/*
 * Bottom-sheet dialog that fetches the history answers for a user's task and lists them.
 * onCreateView binds the views, builds the adapter over the two answer lists, then starts the
 * request. The response callback appends parsed items to the list matching taskType and refreshes
 * the adapter. initRecyclerView must run before requestSameHistory, because the callback uses the
 * adapter. The adapter reads the same list objects, so appending to them is enough to show the new
 * items.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.ReviewAnswerListAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterAnswer;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongAnswer;
import com.nk.huzhushe.Rdrd_Mall.helper.DividerItemDecortion;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import okhttp3.Call;
import com.nk.huzhushe.rdrdtiktop.view.BaseBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/*
 * 用于展示相似题历史答案列表
 */
public class SameHistoryAnswerDialog extends BaseBottomSheetDialog {

    public String logTag = "SameHistoryAnswerDialog ";
    public String username = "";
    public String taskType = "";
    public String mainType = "";
    /**
     * The adapter holds these list instances, so they are appended to and never reassigned.
     */
    public List<TaskCenterAnswer> normalAnswers = new ArrayList<>();
    public List<TaskCenterLongAnswer> longAnswers = new ArrayList<>();
    public ReviewAnswerListAdapter adapter;
    public Context context;

    public View rootView;
    public TextView closeButton;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;

    /**
     * context must be an AppCompatActivity because getHeight casts it.
     */
    public SameHistoryAnswerDialog(String username, String taskType, String mainType, Context context) {
        this.username = username;
        this.taskType = taskType;
        this.mainType = mainType;
        this.context = context;
    }
    @Override
    public int getHeight() {
        // The sheet fills the screen below the status bar, e.g. 2340 - 80 = 2260 pixels.
        return getResources().getDisplayMetrics().heightPixels - ImmersionBar.getStatusBarHeight((AppCompatActivity) context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_same_history_answer, container);
        closeButton = (TextView) rootView.findViewById(R.id.tvDiologClose);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        emptyView = (LinearLayout) rootView.findViewById(R.id.llCommentNull);
        ButterKnife.bind(this, rootView);
        //初始化列表
        initRecyclerView();
        //获取列表数据
        requestSameHistory();
        // Closing only dismisses the dialog; an in-flight request still runs its callback.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭弹框
                SameHistoryAnswerDialog.this.dismiss();
            }
        });
        return rootView;
    }

    /*
        获取历史答案
     */
    public final void requestSameHistory(){
        String getQuestionsWJSON = EnjoyshopApplication.UsableUrl +
                "GetSameHisAnswerByUsername";

        // The answers are filtered on the server by username, main type and task type.
        OkHttpUtils.get().url(getQuestionsWJSON)
                .addParams("username",username)
                .addParams("maintype",mainType)
                .addParams("tasktype",taskType)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, so the empty view stays shown.
                System.out.println(logTag + "getAnswerWithType onError");
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println(logTag + "getAnswerWithType response:" + response);

                // A body of "fail", ignoring surrounding whitespace, leaves the list hidden and
                // the empty view shown.
                if("fail".equals(response.trim())){
                    return;
                }
                else{
                    // The list is swapped in before parsing, so it shows even if the parsed array
                    // is empty.
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The task type chooses both the bean class and the list the parsed items go
                    // to.
                    if ("normal".equals(taskType)) {
                        List<TaskCenterAnswer> components = JSON.parseArray(response.trim(), TaskCenterAnswer.class);
                        // addAll appends, so repeating the request would duplicate the entries.
                        normalAnswers.addAll(components);
                    } else if ("long".equals(taskType)) {
                        List<TaskCenterLongAnswer> components = JSON.parseArray(response.trim(), TaskCenterLongAnswer.class);
                        longAnswers.addAll(components);
                    }

                    notifyAdapterChanged();

                }
            }
        });
    }

    /*
        初始化recyclerView
     */
    public final void initRecyclerView(){
        // The adapter gets both lists plus taskType and picks which one to show from the type.
        adapter = new ReviewAnswerListAdapter(normalAnswers, longAnswers, taskType, context);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecortion());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }


    /**
     * Redraws every row, since the appended range is not tracked.
     */
    public final void notifyAdapterChanged(){
        adapter.notifyDataSetChanged();
    }
}
