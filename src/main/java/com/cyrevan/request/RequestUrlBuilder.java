/*
 * Builds the full GET address for each ApiAction. Most actions start with a base endpoint from
 * ApiUrls, then ";jsessionid=" with the session from params[0], then "?cmd=" with the action's own
 * parameters and a fixed commid number. Every address ends with a common suffix of device id,
 * platform, OS release, model and client version. Callers must pass params in the positions each
 * case reads. Values are appended with String.valueOf and are not URL-encoded.
 */
package com.cyrevan.request;

import android.content.Context;
import android.os.Build;

/**
 * Http请求URL构造器
 *
 */
public final class RequestUrlBuilder {
	
	/**
	 * For example, getApplyList with params ("abc", 0, 10) gives the PositionApplyAction.do
	 * address followed by ";jsessionid=abc?cmd=getApplyList&start_num=0&num=10&commid=3", then the
	 * suffix. Too few params throw ArrayIndexOutOfBoundsException, and a null param appears as the
	 * text "null".
	 */
	public static String buildUrl(Context context, ApiAction action, Object ... params) {
		StringBuilder builder = new StringBuilder();
		switch (action) {
		
		//获取职位详情
        case getJob: 		
          // The job detail request goes to JobAction.do through getEnterpriseJobUrl. The params
          // are the session and the job id.
          builder.append(ApiUrls.getEnterpriseJobUrl());
          // sessionid
          builder.append(";jsessionid=").append(params[0]);
          builder.append("?cmd=getJob&job_id=").append(params[1]);
         // commid
          builder.append("&commid=19");
          break;
         
          //校园职位申请
        case applyCampus: 		
          // Campus and society applications share the same endpoint and cmd. Only job_type, commid
          // and the extra resume id differ.
          builder.append(ApiUrls.getApplyJobUrl());
          // sessionid
          builder.append(";jsessionid=").append(params[0]);
          builder.append("?cmd=apply&job_id=").append(params[1]);
          builder.append("&job_type=campus"); 
          // commid
          builder.append("&commid=11");
          break;
          
          //社会职位申请
        case applySociety: 		
          builder.append(ApiUrls.getApplyJobUrl());
          // sessionid
          builder.append(";jsessionid=").append(params[0]);
          builder.append("?cmd=apply&job_id=").append(params[1]);
          builder.append("&job_type=society");
          // Society applications also need params[2], the resume id, while campus applications
          // read only two params.
          builder.append("&resume_id=").append(params[2]);
          // commid
          builder.append("&commid=18");
          break;
          
          //职位申请列表
        case getApplyList:
          // Paged lists take start_num from params[1] and num from params[2].
          builder.append(ApiUrls.getPositionApplyUrl());
          // sessionid
          builder.append(";jsessionid=").append(params[0]);
          builder.append("?cmd=").append("getApplyList");
          builder.append("&start_num=").append(params[1]);
          builder.append("&num=").append(params[2]);
          // commid
          builder.append("&commid=3");
          break;      
          
          //收藏职位
        case favorjob:
          builder.append(ApiUrls.getFavoriteJobDetailUrl());
          // sessionid
          builder.append(";jsessionid=").append(params[0]);
          builder.append("?cmd=").append("favorjob");
          builder.append("&job_id=").append(params[1]);
          // commid
          builder.append("&commid=14");
          break;        

		//取消收藏职位
        case cancelfavorjob:
          builder.append(ApiUrls.getCancelFavoriteJobUrl());
          // sessionid
          builder.append(";jsessionid=").append(params[0]);		
          builder.append("?cmd=").append("cancelfavorjob");
          builder.append("&job_id=").append(params[1]);
          // commid
          builder.append("&commid=16");			
          break;
		
		//职位收藏列表
        case favorjoblist:
          builder.append(ApiUrls.getFavoriteJobListUrl());
          // sessionid
          builder.append(";jsessionid=").append(params[0]);
          builder.append("?cmd=").append("favorjoblist");
          builder.append("&start_num=").append(params[1]);
          builder.append("&num=").append(params[2]);
          // commid
          builder.append("&commid=13");
          break;  
          
          //推荐职位列表
        case getRecomList:
          // There is no session here, so the params start at index 0: first the start offset, then
          // the count.
          builder.append(ApiUrls.getJobDetailUrl());
          builder.append("?cmd=getRecomList");
          builder.append("&start_num=").append(params[0]);
          builder.append("&num=").append(params[1]);
          // commid
          builder.append("&commid=4");
          break;			

          //推荐列表
        case getRecommendList:
          builder.append(ApiUrls.getJobRecommendUrl());
          // sessionid
          builder.append(";jsessionid=").append(params[0]);
          builder.append("?cmd=getRecommendList");
          builder.append("&start_num=").append(params[1]);
          builder.append("&num=").append(params[2]);
          // commid
          builder.append("&commid=8");
          break;

          //简历列表
        case resumeList:
          builder.append(ApiUrls.getPositionApplyListUrl());
          // sessionid
          builder.append(";jsessionid=").append(params[0]);
          builder.append("?cmd=resumeList");
          // commid
          builder.append("&commid=20");
          break;

          //获取企业职位列表
        case getEnterpriseJobList:
          // Also sends no session, so params[0] is the enterprise id.
          builder.append(ApiUrls.getJobSearchUrl());
          // cmd
          builder.append("?cmd=getEnterpriseJobList&enterprise_id=").append(params[0]);
          // commid
          builder.append("&commid=17");
          break;

          //企业列表
        case getEnterpriselist:
          // Reads four params: session, region code, start offset and count. getPreachList below
          // uses the same layout.
          builder.append(ApiUrls.getJobSearchUrl());
          // sessionid
          builder.append(";jsessionid=").append(params[0]);
          // cmd
          builder.append("?cmd=getEnterpriselist");
          builder.append("&region_code=").append(params[1]);
          builder.append("&start_num=").append(params[2]);
          builder.append("&num=").append(params[3]);
          // commid
          builder.append("&commid=10");
          break;

          //宣讲会列表
        case getPreachList:
          builder.append(ApiUrls.getPreachUrl());
          // sessionid
          builder.append(";jsessionid=").append(params[0]);
          // cmd
          builder.append("?cmd=").append("getPreachList");
          builder.append("&region_code=").append(params[1]);
          builder.append("&start_num=").append(params[2]);
          builder.append("&num=").append(params[3]);
          // commid
          builder.append("&commid=5");
          break;
          
          //简易查询
        case simpleQuery:
          // simpleQuery targets the message action endpoint.
          builder.append(ApiUrls.getMessageUrl());
          // sessionid
          builder.append(";jsessionid=").append(params[0]);
          builder.append("?cmd=").append("simpleQuery");
          builder.append("&start_num=").append(params[1]);
          builder.append("&num=").append(params[2]);
          // commid
          builder.append("&commid=23");
          break;

          //消息数量
        case getMessageCount:
          builder.append(ApiUrls.getMessageStatusUrl());
          // sessionid
          builder.append(";jsessionid=").append(params[0]);
          builder.append("?cmd=").append("getMessageCount");
          // commid
          builder.append("&commid=24");
          break;
          
          //删除消息
        case deleteMessage:
          builder.append(ApiUrls.getDeleteMessageUrl());
          // sessionid
          builder.append(";jsessionid=").append(params[0]);
          // The server command is "delete", not the enum name, and params[1] is the message id.
          builder.append("?cmd=").append("delete");
          builder.append("&message_id=").append(params[1]);
          // commid
          builder.append("&commid=15");
          break;

          //获取最新版本更新信息地址
        case getNewestVersion:
          // params[0] is sent as source. This case and the login and register cases below send no
          // session.
          builder.append(ApiUrls.getSystemUrl());
          // cmd
          builder.append("?cmd=getNewestVersion&source=").append(params[0]);
          // commid
          builder.append("&commid=22");
          break;
 
        case login:
          builder.append(ApiUrls.getUserUrl());
          // cmd
          builder.append("?cmd=").append("login");
          // The login payload is appended as given, so it must already be encoded for a query
          // string.
          builder.append("&loginInfo=").append(params[0]);
          // commid
          builder.append("&commid=1");
          break;		

        case register:
          builder.append(ApiUrls.getUserRegisterUrl());
          // cmd
          builder.append("?cmd=").append("register");
          builder.append("&registerInfo=").append(params[0]);
          // commid
          builder.append("&commid=2");
          break;		

        case getPreachInfo:
          builder.append(ApiUrls.getPreachUrl());
          // sessionid
          builder.append(";jsessionid=").append(params[0]);
          builder.append("?cmd=").append("getPreachInfo");
          builder.append("&preach_id=").append(params[1]);
          // commid
          builder.append("&commid=6");
          break;

        case getAreaList:
          builder.append(ApiUrls.getAreaUrl());
          //sessionid
          builder.append(";jsessionid=").append(params[0]);
          //cmd
          builder.append("?cmd=").append("getAreaList");
          //commid
          builder.append("&commid=8");
          break;

          // Only the session is sent. No feedback content is added to the URL here.
          case saveIdeaFeedBack:
        	  builder.append(ApiUrls.getIdeaUrl());
        	  builder.append(";jsessionid=").append(params[0]);
              //cmd
            builder.append("?cmd=").append("saveIdeaFeedBack");
              //commid
              builder.append("&commid=21");
              break;

        // The detail action has no case and lands here, so its result has no base address and no
        // cmd.
        default:
          break;
		}
		
		// The common suffix follows the parameters of every action. Its device id part comes from
		// DeviceInfo.
		builder.append(DeviceInfo.getDeviceIdParam(context));

		builder.append("&system=Android");
    	builder.append("&version=").append(android.os.Build.VERSION.RELEASE);
    	builder.append("&device=").append(DeviceInfo.getModelName());
    	// The client version is a literal. VersionCheckTask compares the server's version with the
    	// same "1.1.4" text, so both must change together.
    	builder.append("&client=").append("1.1.4");
		
		return builder.toString();
	}
    
}
