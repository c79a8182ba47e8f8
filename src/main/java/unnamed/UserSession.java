/*
 * A mutable bean for one signed-in user's session. It holds the session id, email, encoded email
 * and password, a cookie set, a maintainer flag, a user name, an out-of-date-tips flag and a
 * selection flag. Every field is reached only through its getter and setter, which store and
 * return values as given, with no checks or copies. It is Serializable, so all these fields, the
 * cookie set included, are part of its serialized form.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashSet;

/***
 * 用于存放 session_id
 */
public class UserSession implements Serializable {
    /**
     * Reference fields stay null and booleans stay false until their setters are called.
     */
    private String session_id;
    private String email;
    private String email_encode;
    private String password_encode;
    /**
     * The setter keeps the caller's set and the getter returns that same set, so changes made
     * through either reference are seen by both.
     */
    private HashSet<String> cookieSet;
    private boolean is_maintainer;
    private String user_name;


    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public HashSet<String> getCookieSet() {
        return cookieSet;
    }

    public void setCookieSet(HashSet<String> cookieSet) {
        this.cookieSet = cookieSet;
    }

    public String getEmail_encode() {
        return email_encode;
    }

    public void setEmail_encode(String email_encode) {
        this.email_encode = email_encode;
    }

    public String getPassword_encode() {
        return password_encode;
    }

    public void setPassword_encode(String password_encode) {
        this.password_encode = password_encode;
    }

    public boolean is_maintainer() {
        return is_maintainer;
    }

    public void setIs_maintainer(boolean is_maintainer) {
        this.is_maintainer = is_maintainer;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    private boolean should_show_outofdate_tips;

    public boolean isShould_show_outofdate_tips() {
        return should_show_outofdate_tips;
    }

    public void setShould_show_outofdate_tips(boolean should_show_outofdate_tips) {
        this.should_show_outofdate_tips = should_show_outofdate_tips;
    }

    /**
     * Stored and returned like every other field, with no link to any other UserSession's flag.
     */
    private boolean currentSelected;

    public boolean isCurrentSelected() {
        return currentSelected;
    }

    public void setCurrentSelected(boolean currentSelected) {
        this.currentSelected = currentSelected;
    }


}
