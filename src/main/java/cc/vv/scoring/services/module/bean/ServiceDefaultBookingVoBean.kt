package cc.vv.scoring.services.module.bean

import cc.vv.baselibrary.bean.base.BaseEntityObj

class ServiceDefaultBookingVoBean : BaseEntityObj(){
    /**
     * Ids and times below are held as String although described as Long or Date; no conversion
     * happens here.
     */
    var id: String? = null// id	Long	新增填0，修改填要修改的id
    var cityId:String?=null//cityId	Long	城市id
    var cityName:String?=null//cityName	string	城市名称
    var areaName:String?=null//areaName	string	区域名称
    var pareaName:String?=null//pareaName	string	商圈名称
    var venueId:String?=null//venueId	Long	场馆id
    var venueName:String?=null//venueName	string	场馆名称
    var bookStartTime:String?=null//bookStartTime	Date	启用时间
    var bookEndTime:String?=null//bookEndTime	Date	截止时间
    var mobileBookDay:Int?=null//mobileBookDay	Int	手机提前可预约天数
    /**
     * A 0/1 flag kept as Int rather than Boolean, so null is a third state.
     */
    var storeManager:Int?=null//storeManager	Int	经理审核0=否1=是
    var billingCycle:Int?=null//billingCycle	Int	计费周期1=半场2=全场3=4=
    var ordinaryPrice:Double?=null//ordinaryPrice	Double	大众会员价格
    var memberPrice:Double?=null//memberPrice	Double	会员价格
    var courtCount:Int?=null//courtCount	Int	场地数量
    var memberCount:Int?=null//memberCount	Int	会员可使用次数
    var mobile:String?=null//mobile	String	手机号码

    /**
     * Defaults to an empty string while every other field defaults to null, so an unset phone
     * reads "" here.
     */
    var venuePhone: String? = ""//venuePhone	String	场馆电话
    var companyHalftimePrice: Double? = null//companyHalftimePrice	Double	包场公司半场观众票价
    var companyFullAudiencePrice: Double? = null//companyFullAudiencePrice	Double	包场公司全场观众票价
    var companyFullViewCount: Int? = null//companyFullViewCount公司打票 Int 观众全场次数
    var companyNoFullViewCount: Int? = null//companyNoFullViewCount公司打票 Int 观众半场次数
    var nocompanyNoFullViewCount: Int? = null//noCompanyNoFullViewCount Int 观众半场次数
    var nocompanyFullViewCount: Int? = null//noCompanyFullViewCount Int 观众全场次数
     var noCompanyHalftimePrice: Double? = null//noCompanyHalftimePrice Double 包场非公司半场观众票价
     var noCompanyFullAudiencePrice: Double? = null//noCompanyFullAudiencePrice Double 包场非公司全场观众票价
}
