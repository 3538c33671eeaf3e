/*
 * Smack extension element that carries a set of string attributes inside a message and writes
 * itself as an <extrainfo> XML fragment. Most fields are private, with plain getters and setters
 * that do no checking. toXML writes a fixed subset of the fields in a fixed order through
 * addField. The is-methods classify the element by comparing action with fixed strings.
 */
package com.bratetix.smack.xml;

import java.io.Serializable;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.StringUtils;

public class ExtraInfoXML implements ExtensionElement, Serializable {

    /**
     * Action value that isYXTProduct tests for.
     */
    public static final String TYPE_PRODUCT = "toproduct";


    /**
     * Not written by toXML, so this value is lost when the element is sent as XML.
     */
    public String is_video;

    /**
     * The fields from img through productid, together with url, are the ones toXML writes.
     */
    private String img;
    private String intro;

    private String price;

    private String name;
    private String vailddate;

    private String action;

    private String btnname;

    private String roomnumber;
    private String userid;

    private String url;
    private String dynamicid;
    private String productid;


    /**
     * post_id and flutter_url are also left out of toXML.
     */
    private String post_id;

    private String flutter_url;

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getDynamicid() {
        return dynamicid;
    }

    public void setDynamicid(String dynamicid) {
        this.dynamicid = dynamicid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getRoomnumber() {
        return roomnumber;
    }

    public void setRoomnumber(String roomnumber) {
        this.roomnumber = roomnumber;
    }

    public String getBtnname() {
        return btnname;
    }

    public void setBtnname(String btnname) {
        this.btnname = btnname;
    }

    public String getVailddate() {
        return vailddate;
    }

    public void setVailddate(String vailddate) {
        this.vailddate = vailddate;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The value is appended XML-escaped, and a null value is written as the text "null".
     */
    private StringBuilder addField(StringBuilder builder, String tag, String value) {
        // Only the value is escaped; the tag name is appended as given.
        builder.append("<").append(tag).append(">");
        builder.append(StringUtils.escapeForXML(value));
        builder.append("</").append(tag).append(">");
        return builder;
    }

    @Override
    public String getElementName() {
        return "extrainfo";
    }

    @Override
    public String getNamespace() {
        return "extrainfoxml";
    }

    /**
     * Writes the opening tag with no xmlns attribute, then twelve child tags in a fixed order,
     * each one present even when its field is unset, and then closes the element. The getters are
     * read at call time, so the output reflects the current field values.
     */
    @Override
    public CharSequence toXML() {
        StringBuilder builder = new StringBuilder();
        builder.append("<").append(getElementName()).append(">");
        addField(builder, "img", this.getImg());
        addField(builder, "intro", this.getIntro());
        addField(builder, "price", this.getPrice());
        addField(builder, "name", this.getName());
        addField(builder, "vailddate", this.getVailddate());
        addField(builder, "action", this.getAction());
        addField(builder, "btnname", this.getBtnname());
        addField(builder, "roomnumber", this.getRoomnumber());
        addField(builder, "userid", this.getUserid());
        addField(builder, "dynamicid", this.getDynamicid());
        addField(builder, "productid", this.getProductid());
        addField(builder, "url", this.getUrl());
        builder.append("</").append(getElementName()).append(">");

        return builder.toString();
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getIntro() {
        return intro;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Each is-method below calls equals on the constant, so a null action yields false instead of
     * throwing.
     */
    public boolean isYXTProduct() {
        return TYPE_PRODUCT.equals(this.action);
    }

    /**
     * True only when action is exactly "active"; case matters.
     */
    public boolean isXuanJue() {
        return "active".equals(this.action);
    }

    public boolean isRoomNumber() {
        return "toroom".equals(this.action);
    }

    public boolean isDynamic() {
        return "todynamic".equals(this.action);
    }

    public boolean isUserPage() {
        return "touserpage".equals(this.action);
    }

    public boolean isZuoJia() {
        return "myzuojia".equals(this.action);
    }

    public boolean isLiangHao() {
        return "mylianghao".equals(this.action);
    }

    public boolean isGuiZu() {
        return "myguizu".equals(this.action);
    }

    public boolean isDianPing() {
        return "mingjia".equals(this.action);
    }


    public void setFlutter_url(String flutter_url) {
        this.flutter_url = flutter_url;
    }

    public String getFlutter_url() {
        return flutter_url;
    }
}
