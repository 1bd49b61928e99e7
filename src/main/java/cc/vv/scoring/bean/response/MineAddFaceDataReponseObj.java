package cc.vv.scoring.bean.response;

import cc.vv.baselibrary.bean.base.BaseResponseObj;
import cc.vv.scoring.mine.module.bean.MineAddFaceDataObj;

//app提交人脸所返回的参数
public class MineAddFaceDataReponseObj extends BaseResponseObj<MineAddFaceDataObj> {

}
