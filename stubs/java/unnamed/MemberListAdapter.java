package unnamed;

import com.ralnebex.redpacketsdk.bean.RPUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the red-packet UI's group member list adapter (the vendor's UI library, not
 * served here): it keeps the sorted members RPGroupMemberActivity gives it.
 */
public class MemberListAdapter {
    public List<RPUserBean> members = new ArrayList<>();

    public void setData(List<RPUserBean> members) {
        this.members = members;
    }
}
