/*
 * User account record holding session, identity, contact, profile and business status fields, all
 * public and also exposed through getter and setter pairs. It is built either by the all-field
 * constructor or by the empty constructor followed by setters or direct field writes. getId is
 * redirected to user_id, while equality still comes from the inherited id field, and isTrainer
 * derives a role from identity_type.
 */
package com.garreza.quan.model;

public class MYUser extends MYData {

    public String user_id;// 用户id
    public String auth_session;// 秘钥信息
    public String true_name;// 真名字
    public String cell_phone;// 手机号
    public String weixin_icon;// 微信头像
    public String weixin_nickname;// 微信昵称
    public int identity_type;// 身份类型，4：普通用户
    /**
     * create_time and join_time are kept as raw strings; no date parsing happens in this class.
     */
    public String create_time;// create time
    public String join_time;// 加入时间
    public int wholesale_type;
    public int b2b_user_status;// b2b user status
    public int b2b_identity_type;// b2b identity type
    public int user_type;// user type
    public String user_block_name;// user block name
    public String user_block_bank_cart;// user block bank cart
    /**
     * star is held as a string, not a number, so any ordering or arithmetic needs parsing by the
     * caller.
     */
    public String star;// 星级

    /**
     * Assigns each argument to the field of the same name; no null or range checks are made, so
     * null strings and any int codes are stored as given, and the inherited id stays null.
     */
    public MYUser(String user_id, String auth_session, String true_name, String cell_phone
            , String weixin_icon, String weixin_nickname, int identity_type, String create_time
            , String join_time, int wholesale_type, int b2b_user_status, int b2b_identity_type
            , int user_type, String user_block_name, String user_block_bank_cart, String star) {
        this.user_id = user_id;
        this.auth_session = auth_session;
        this.true_name = true_name;
        this.cell_phone = cell_phone;
        this.weixin_icon = weixin_icon;
        this.weixin_nickname = weixin_nickname;
        this.identity_type = identity_type;
        this.create_time = create_time;
        this.join_time = join_time;
        this.wholesale_type = wholesale_type;
        this.b2b_user_status = b2b_user_status;
        this.b2b_identity_type = b2b_identity_type;
        this.user_type = user_type;
        this.user_block_name = user_block_name;
        this.user_block_bank_cart = user_block_bank_cart;
        this.star = star;
    }

    /**
     * Leaves every String null and every int 0; with identity_type 0, isTrainer returns true.
     */
    public MYUser() {
    }

    /**
     * Returns user_id rather than the inherited id; since id is never assigned here, equals and
     * hashCode, which read id, ignore user_id.
     */
    @Override
    public String getId() {
        return user_id;
    }

    /**
     * Any identity type other than 4 counts as trainer, including 0 from the empty constructor and
     * unknown codes; e.g. 4 gives false, 1 gives true.
     */
    public boolean isTrainer() {
        return identity_type != 4;
    }

    /**
     * Same value as getId.
     */
    public String getUser_id() {
        return user_id;
    }

    /**
     * Changing user_id also changes what getId returns; equality is unaffected.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAuth_session() {
        return auth_session;
    }

    public void setAuth_session(String auth_session) {
        this.auth_session = auth_session;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getCell_phone() {
        return cell_phone;
    }

    public void setCell_phone(String cell_phone) {
        this.cell_phone = cell_phone;
    }

    public String getWeixin_icon() {
        return weixin_icon;
    }

    public void setWeixin_icon(String weixin_icon) {
        this.weixin_icon = weixin_icon;
    }

    public String getWeixin_nickname() {
        return weixin_nickname;
    }

    public void setWeixin_nickname(String weixin_nickname) {
        this.weixin_nickname = weixin_nickname;
    }

    public int getIdentity_type() {
        return identity_type;
    }

    /**
     * Changes the isTrainer outcome: only 4 makes it false.
     */
    public void setIdentity_type(int identity_type) {
        this.identity_type = identity_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getJoin_time() {
        return join_time;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public int getWholesale_type() {
        return wholesale_type;
    }

    public void setWholesale_type(int wholesale_type) {
        this.wholesale_type = wholesale_type;
    }

    public int getB2b_user_status() {
        return b2b_user_status;
    }

    public void setB2b_user_status(int b2b_user_status) {
        this.b2b_user_status = b2b_user_status;
    }

    public int getB2b_identity_type() {
        return b2b_identity_type;
    }

    public void setB2b_identity_type(int b2b_identity_type) {
        this.b2b_identity_type = b2b_identity_type;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getUser_block_name() {
        return user_block_name;
    }

    public void setUser_block_name(String user_block_name) {
        this.user_block_name = user_block_name;
    }

    public String getUser_block_bank_cart() {
        return user_block_bank_cart;
    }

    public void setUser_block_bank_cart(String user_block_bank_cart) {
        this.user_block_bank_cart = user_block_bank_cart;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }
}
