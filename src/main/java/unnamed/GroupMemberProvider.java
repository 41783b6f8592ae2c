/*
 * Supplies the members of the group with the given id as RPUserBean entries, passed through a
 * callback.
 */
package unnamed;

import com.ralnebex.redpacketsdk.bean.RPUserBean;

import java.util.List;

public interface GroupMemberProvider {
    void getGroupMember(String groupID, GroupMemberCallback<List<RPUserBean>> callback);
}
