package com.cyrevan.request;

public enum ApiAction {

	//获取职位详情
	getJob, 
	
	//校园职位申请
	applyCampus, 
	
	//社会职位申请
	applySociety,
	
	//职位申请列表
	getApplyList,

	//收藏职位
	favorjob,
	
	//取消收藏职位
	cancelfavorjob,

	//职位收藏列表
	favorjoblist,
	
	//推荐职位列表
	getRecomList, 

	//推荐列表
	getRecommendList,
	
	//简历列表
	resumeList,
	
	//获取企业职位列表
	getEnterpriseJobList, 

	//企业列表
	getEnterpriselist, 
	
	//宣讲会列表
	getPreachList,

	//简易查询
	simpleQuery,

	//消息数量查询
	getMessageCount,

	//删除消息
	deleteMessage,

	//获取最新版本更新信息地址
	getNewestVersion,
	
	//会员登录
	login, 
	
	//会员注册
	register,
	
	//获取宣讲会详细信息
	getPreachInfo, 
	
	//获取区域列表
	getAreaList,
	
	/**
	 * This constant has no case in RequestUrlBuilder, so its URL gets only the common trailing
	 * parameters.
	 */
	detail, 
	
	//保存意见反馈
	saveIdeaFeedBack
}
