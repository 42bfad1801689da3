/*
 * Carries a user id and token pair, set by the only constructor, plus j_tags and hxmm strings that
 * are filled in later through setters. toString prints all four values.
 */
package cn.valnenia.youcai.bean;

import com.solbevel.youcai.bean.BaseResult;

public class UserToken extends BaseResult {
	private String user_id;
	private String token;
    private String j_tags;
    private String hxmm;

    public String getJ_tags() {
        return j_tags;
    }

    public void setJ_tags(String j_tags) {
        this.j_tags = j_tags;
    }

    /**
     * Since this is the only constructor, both values are required to build the object; j_tags and
     * hxmm stay null until their setters run.
     */
    public UserToken(String user_id, String token) {
		this.user_id = user_id;
		this.token = token;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

    public String getHxmm() {
        return hxmm;
    }

    public void setHxmm(String hxmm) {
        this.hxmm = hxmm;
    }

    /**
     * Null fields print as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "UserToken{" +
                "user_id='" + user_id + '\'' +
                ", token='" + token + '\'' +
                ", j_tags='" + j_tags + '\'' +
                ", hxmm='" + hxmm + '\'' +
                '}';
    }
}
