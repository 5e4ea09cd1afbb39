// Stand-in for the evdedex messaging SDK's stored participant (no registry serves the SDK): a row of the users table.
package app.conversation;

import com.evdedex.api.response.model.q_2;

public class UserData {
    private String id;
    private final String firstName;
    private final String lastName;
    private final String nickname;
    private final String profileImage;
    private final q_2.b_2 role;
    private String brandId;

    public UserData(q_2 profile) {
        id = profile.userId;
        firstName = profile.firstName;
        lastName = profile.lastName;
        nickname = profile.nickname;
        profileImage = profile.pictureUrl;
        role = profile.getRole();
    }

    public String getId() { return id; }

    public String getFirstName() { return firstName; }

    public String getLastName() { return lastName; }

    public String getNickname() { return nickname; }

    public String getProfileImage() { return profileImage; }

    public q_2.b_2 getRole() { return role; }

    public String getBrandId() { return brandId; }

    public void setBrandId(String brandId) { this.brandId = brandId; }
}
