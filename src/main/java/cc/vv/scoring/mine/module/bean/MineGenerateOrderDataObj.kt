package cc.vv.scoring.mine.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

/**
 * One object carries both the registration fields and the payment fields. Every field is nullable,
 * so a request can leave the other group unset.
 */
class MineGenerateOrderDataObj : BaseEntityObj() {

    /**
     *    "id": "20180720154936354eh9", //球员会员id
    "outTradeNo": "9695itpyqq at 2018/7/20 15:49:36", //商户订单号
    "packageId": "201807181622055090hd", //套餐包id
    "packageName": "20140726套餐", //套餐包名称
    "initialFee": 1, //初始价格(底价)
    "registerDate": 1531472977131, //创建时间
    "account": "", //支付宝账号
    "userName": "", //用户名称
    "sex": 2, //用户性别  1 男，2女
    "birthday": "2010/01/01", //用户出生日期
    "companyName": "", //就读学校或单位
    "faceData": "201807201549361153gq", //人脸统计分析 通过ai智能引导
    "frontUrl": "", //正面照
    "cityId": "1", //城市i
     */
    var id : String?=null      //": "20180720154936354eh9", //球员会员id   注册须要 微信支付宝支付需要
    var outTradeNo: String?=null    // outTradeNo*      支付需要 商户订单号

    var packageId: String?=null    // packageId   套餐包id
    var packageName : String?=null     //  packageName  套餐包名称,注册必须 微信支付宝支付需要
    /**
     * initialFee and totalFee are Double, so the sample's whole number 1 and fractional amounts
     * both fit.
     */
    var initialFee: Double?=null       // initialFee   套餐包底价 微信支付宝支付需要
    var totalFee: Double?=null       // totalFee   辅助数据 微信支付宝支付需要
    var venueId: String?=null       // venueId   场馆id
    var venueName: String?=null       // venueName   场馆名称

    /**
     * registerDate is a Long count of milliseconds, like the sample 1531472977131.
     */
    var registerDate: Long?=null    //": 1531472977131, //创建时间 注册需要

    var account: String?=null       //": "", //支付宝账号  支付需要
    var userName: String?=null    //": "", //用户名称   注册  需要
    var sex: Int?=null                // 用户性别  1 男，2女 注册需要
    var birthday: String?=null    //": "2010/01/01", //用户出生日期  注册需要
    var companyName: String?=null    //": "", //就读学校或单位   注册需要
    var faceData: String?=null     //": "201807201549361153gq", //人脸统计分析 通过ai智能引导  注册需要
    var frontUrl: String?=null      // 正面照   注册需要
    /**
     * cityId is kept as a String even though the sample value "1" looks numeric.
     */
    var cityId: String?=null        //": "1", //城市i  注册需要

    var cityName: String?=null        //": "",//城市名称


}
