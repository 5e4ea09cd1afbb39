// Stand-in for the evdedex messaging SDK's participant store (no registry serves the SDK): the users table of
// db.ChatDatabase, which the conversation's rows join for the sender's name and picture.
package chatdata;

import android.content.ContentValues;

import app.conversation.UserData;
import db.DbTable;

public class UserStore extends DbTable {
    public UserStore() {
        super("users");
    }

    /** Adds the participant, or updates the row of its id. */
    public void save(UserData user) {
        ContentValues values = new ContentValues();
        values.put("brandId", user.getBrandId());
        values.put("firstName", user.getFirstName());
        values.put("lastName", user.getLastName());
        values.put("nickname", user.getNickname());
        values.put("profileImage", user.getProfileImage());
        values.put("userType", user.getRole() == null ? 0 : user.getRole().ordinal());
        values.put("encryptVer", 0);
        if (getDatabase().update(values, "originatorId=?", new String[]{user.getId()}) == 0) {
            values.put("originatorId", user.getId());
            getDatabase().insert(values);
        }
    }
}
