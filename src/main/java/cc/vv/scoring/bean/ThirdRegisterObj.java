package cc.vv.scoring.bean;

//微信 微信，尚未创建用户返回参数
public class ThirdRegisterObj {
    /**
     * Public fields with no accessors, so they are read and written directly.
     */
    public String thirdId;//第三方唯一标识
    public String nick;//第三方用户昵称

}
