/*
 * Serializable item that is either a normal shop entry or a quotation, with the isEnquiry_info
 * flag choosing which fields each getter reads. Quotations build titles from the car fields plus
 * part_name and take their image from brand_img; normal items use car_title, name and image.
 * getFlutter_url and getId together give the Flutter page and the id to open it with.
 */
package com.bratetix.commonapp.module.home.event;

import android.net.Uri;

import java.io.Serializable;

import lib.util.StringUtil;

public class ShopInfo implements Serializable {
    public boolean isEnquiry_info;//如果是报价数据，enquiry_info的id是order_id,
    public String id;
    public String order_id;//报价数据有这个值
    public String image;//正常数据有这个
    public String brand_img;//报价数据有这个
    public String name;//正常数据有这个
    public String part_name;//报价数据有这个

    public String car_brand;//车品牌
    public String car_factory;
    public String car_model;//车系
    public String car_title;//车title
    public String car_year;
    public String car_cc;
    public String car_version;//车版本
    public String price;//价格
    public String product_detail_page;

    public String getShowViewTitle() {
        if (isEnquiry_info) {
            // Fields are joined with single spaces and a null field becomes the text null; e.g. A,
            // B, C, 2020, 1.6, D and part E give "A B C 2020 1.6 D E".
            return car_brand + " " + car_factory + " " + car_model + " " + car_year + " " + car_cc + " " + car_version
                    + " " + part_name;
        } else {
            return car_title;
        }
    }

    public String getSendTitle() {
        if (isEnquiry_info) {
            // Same join as getShowViewTitle without part_name, which getSendSubTitle returns
            // separately.
            return car_brand + " " + car_factory + " " + car_model + " " + car_year + " " + car_cc + " " + car_version;
        } else {
            return car_title;
        }
    }

    public String getSendSubTitle() {
        if (isEnquiry_info) {
            return part_name;
        } else {
            return name;
        }
    }

    public String getImgUrl() {
        if (isEnquiry_info) {
            return brand_img;
        } else {
            return image;
        }
    }


    public String encodeUrl(String value) {
        // Uri.encode keeps letters, digits, its unreserved marks and the listed characters such as
        // / : ? & = % as they are, so a built URL keeps its structure while spaces become %20.
        return Uri.encode(value, "-![.:/,%?&=]");
    }

    public String getFlutter_url() {
        if (isEnquiry_info) {
            return "inquiryOrderDetail";
        } else {
            if (!StringUtil.isEmptyOrNull(product_detail_page)) {
                return "shop_detail";
            } else {
                return "order_detail";
            }
        }
    }


    /**
     * Pairs with getFlutter_url: only the shop_detail case returns id, while the
     * inquiryOrderDetail and order_detail cases both return order_id.
     */
    public String getId() {
        if (!isEnquiry_info && !StringUtil.isEmptyOrNull(product_detail_page)) {
            return id;
        }
        return order_id;
    }
}
