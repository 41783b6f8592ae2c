/*
 * Binds each TaskCenterLongModel to a row built from the template_longtaskmodel_choose layout,
 * showing its text fields, unit price, count and frequency. Taps on the row container go to the
 * adapter's child-click listener. The delete control instead opens a confirmation dialog. On
 * confirm, the template is deleted from the local database by its model id, the first list entry
 * with that id is removed, and the whole list is redrawn.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongModel;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Sqlite3.DatabaseService;

import java.util.List;

public class TaskModelChooseAdapter extends BaseQuickAdapter<TaskCenterLongModel, BaseViewHolder> {

    /**
     * This is the list given to the constructor; the delete handler removes entries from it.
     */
    public List<TaskCenterLongModel> taskModels;

    public TaskModelChooseAdapter(List<TaskCenterLongModel> data) {
        super(R.layout.template_longtaskmodel_choose, data);
        taskModels = data;
    }

    @Override
    public void convert(BaseViewHolder helper, final TaskCenterLongModel item) {

        TextView tvTextTitle = (TextView) helper.itemView.findViewById(R.id.tvTextTitle);
        TextView tvTaskType = (TextView) helper.itemView.findViewById(R.id.tvTaskType);
        TextView tvTaskApp = (TextView) helper.itemView.findViewById(R.id.tvTaskApp);
        TextView tvTaskLink = (TextView) helper.itemView.findViewById(R.id.tvTaskLink);
        TextView tvTaskIntro = (TextView) helper.itemView.findViewById(R.id.tvTaskIntro);
        TextView tvUnitPrice = (TextView) helper.itemView.findViewById(R.id.tvUnitPrice);
        TextView tvTaskNum = (TextView) helper.itemView.findViewById(R.id.tvTaskNum);
        TextView tvTaskFrequency = (TextView) helper.itemView.findViewById(R.id.tvTaskFrequency);
        final TextView ivItemDel = (TextView) helper.itemView.findViewById(R.id.ivItemDel);

        // A text field equal to "" hides its view. A null value does not equal "", so it goes to
        // setText, which leaves the view visible with no text.
        if ("".equals(item.getTaskTitle())) {
            tvTextTitle.setVisibility(View.GONE);
        } else {
            tvTextTitle.setVisibility(View.VISIBLE);
            tvTextTitle.setText(item.getTaskTitle());
        }
        if ("".equals(item.getTaskType())) {
            tvTaskType.setVisibility(View.GONE);
        } else {
            tvTaskType.setVisibility(View.VISIBLE);
            tvTaskType.setText(item.getTaskType());
        }
        if ("".equals(item.getTaskAppname())) {
            tvTaskApp.setVisibility(View.GONE);
        } else {
            tvTaskApp.setVisibility(View.VISIBLE);
            tvTaskApp.setText(item.getTaskAppname());
        }
        if ("".equals(item.getTaskLink())) {
            tvTaskLink.setVisibility(View.GONE);
        } else {
            tvTaskLink.setVisibility(View.VISIBLE);
            tvTaskLink.setText(item.getTaskLink());
        }
        if ("".equals(item.getTaskIntroduction())) {
            tvTaskIntro.setVisibility(View.GONE);
        } else {
            tvTaskIntro.setVisibility(View.VISIBLE);
            tvTaskIntro.setText(item.getTaskIntroduction());
        }
        // These three rows are never hidden, unlike the text fields above.
        tvUnitPrice.setText("单价：" + String.valueOf(item.getTaskUnitprice()));
        tvTaskNum.setText("数量：" + String.valueOf(item.getTaskNum()));
        tvTaskFrequency.setText("频度：" + String.valueOf(item.getTaskFrequency()));

        // Registers the row container for the adapter's child-click handling, so the hosting
        // screen's listener decides what choosing a template does.
        helper.addOnClickListener(R.id.llLongTaskModelChose);
        ivItemDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
                dialog.setTitle("确认消息");
                dialog.setMessage("您确定删除该条模板信息吗？");
                dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stored row is deleted by model id. The list is then searched by the
                        // same id rather than by position, because the row may have moved since it
                        // was bound.
                        new DatabaseService(mContext).LongTaskModelInfo_deleteData(item.getTaskModelId());
                        for (int i = 0; i < taskModels.size(); i++) {
                            if (taskModels.get(i).getTaskModelId().equals(item.getTaskModelId())) {
                                taskModels.remove(i);
                                // Stops at the first match, so only one entry is removed if ids
                                // repeat.
                                break;
                            }
                        }
                        // Redraws every row after the removal.
                        TaskModelChooseAdapter.this.notifyDataSetChanged();
                        ToastUtils.showSafeToast(mContext, "删除成功");
                    }
                });
                // Cancel does nothing except let the dialog close.
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                Dialog mAlertDialog = dialog.create();
                mAlertDialog.show();
                // Once this is set, the back key and outside taps no longer dismiss the dialog, so
                // one of the two buttons must be pressed.
                mAlertDialog.setCancelable(false);
            }
        });
    }
}
