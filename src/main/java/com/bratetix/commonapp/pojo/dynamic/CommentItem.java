/*
 * Holds one comment on a target, with an optional referenced user it replies to, its author and
 * its like state. Times are stored as long seconds and converted to milliseconds on request.
 */
package com.bratetix.commonapp.pojo.dynamic;

import com.bratetix.commonapp.pojo.user.User;

import java.io.Serializable;

public class CommentItem implements Serializable {
    
    public String id;
    public String target_id;
    public String refer_id;
    public String refer_nickname;

    public int type;


    public long created_at;
    public long updated_at;
    public String content;
    public String zan_num;
    public String is_zan;
    public User user;

    /**
     * 获得的是毫秒距离1970的时间
     *
     * @return
     */
    public long getCreateTimeMS() {
        try {
            // Multiplying seconds by 1000 gives epoch milliseconds; for example, 1500000000
            // becomes 1500000000000.
            return created_at * 1000;
        } catch (Exception e) {

        }
        return 0;
    }

    public boolean isZan(){
        return is_zan.equals("1");
    }
}
