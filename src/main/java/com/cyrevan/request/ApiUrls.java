/*
 * Builds the server endpoint addresses once, when the class loads, by appending a servlet action
 * name to DeviceInfo.serverUrl, and returns them through static getters. Many fields hold the same
 * address. The server tells those operations apart by the cmd query parameter that
 * RequestUrlBuilder appends, not by the endpoint. The values are fixed in the static initializer,
 * so a later change to serverUrl is not picked up.
 */
package com.cyrevan.request;

public final class ApiUrls {

	/**
	 * Each field is set only in the static block below and is never reassigned, so every getter
	 * returns the address computed when the class was initialized.
	 */
	private static String positionApplyUrl;
	private static String favoriteJobUrl;
	private static String jobUrl;
	private static String jobListUrl;
	private static String favoriteJobListUrl;
	private static String positionApplyDetailUrl;
	private static String cancelFavoriteJobUrl;
	private static String messageUrl;
	private static String messageListUrl;
	private static String deleteMessageUrl;
	private static String messageCountUrl;
	private static String messageReadUrl;
	private static String jobDetailUrl;
	private static String jobRecommendUrl;
	private static String enterpriseJobUrl;
	private static String applyJobUrl;
	private static String favoriteJobDetailUrl;
	private static String positionApplyListUrl;
	private static String preachUrl;
	private static String jobSearchUrl;
	private static String jobSimpleUrl;
	private static String positionApplyStatusUrl;
	private static String favoriteJobStatusUrl;
	private static String positionApplyQueryUrl;
	private static String positionApplyResultUrl;
	private static String areaUrl;
	private static String ideaUrl;
	private static String systemUrl;
	private static String userUrl;
	private static String userRegisterUrl;

	static {
		// The server address is read only once. Action names are appended with no separator, so
		// serverUrl must already end with a slash.
		String serverUrl = DeviceInfo.serverUrl;

		// The endpoints group by servlet: position applications, favorites, jobs, messages, preach
		// talks, areas, feedback, users, registration and system. Each group has one .do action,
		// shared by every field that points at it.
		positionApplyUrl = serverUrl + "PositionApplyAction.do";
		favoriteJobUrl = serverUrl + "FavoriteJobAction.do";
		jobUrl = serverUrl + "JobAction.do";
		jobListUrl = serverUrl + "JobAction.do";
		favoriteJobListUrl = serverUrl + "FavoriteJobAction.do";
		positionApplyDetailUrl = serverUrl + "PositionApplyAction.do";
		cancelFavoriteJobUrl = serverUrl + "FavoriteJobAction.do";
		messageUrl = serverUrl + "RcPartyMessageAction.do";
		messageListUrl = serverUrl + "RcPartyMessageAction.do";
		deleteMessageUrl = serverUrl + "RcPartyMessageAction.do";
		messageCountUrl = serverUrl + "RcPartyMessageAction.do";
		messageReadUrl = serverUrl + "RcPartyMessageAction.do";
		jobDetailUrl = serverUrl + "JobAction.do";
		jobRecommendUrl = serverUrl + "JobAction.do";
		enterpriseJobUrl = serverUrl + "JobAction.do";
		applyJobUrl = serverUrl + "PositionApplyAction.do";
		favoriteJobDetailUrl = serverUrl + "FavoriteJobAction.do";
		positionApplyListUrl = serverUrl + "PositionApplyAction.do";
		preachUrl = serverUrl + "PreachAction.do";
		jobSearchUrl = serverUrl + "JobAction.do";
		jobSimpleUrl = serverUrl + "JobAction.do";
		positionApplyStatusUrl = serverUrl + "PositionApplyAction.do";
		favoriteJobStatusUrl = serverUrl + "FavoriteJobAction.do";
		positionApplyQueryUrl = serverUrl + "PositionApplyAction.do";
		positionApplyResultUrl = serverUrl + "PositionApplyAction.do";
		areaUrl = serverUrl + "AreaAction.do";
		ideaUrl = serverUrl + "IdeaAction.do";
		userUrl = serverUrl + "UserAction.do";
		userRegisterUrl = serverUrl + "UserRegisterAction.do";
		systemUrl = serverUrl + "SystemAction.do";
	}

	public static String getPositionApplyUrl() {
		return positionApplyUrl;
	}

	public static String getFavoriteJobListUrl() {
		return favoriteJobListUrl;
	}

	public static String getCancelFavoriteJobUrl() {
		return cancelFavoriteJobUrl;
	}

	public static String getMessageUrl() {
		return messageUrl;
	}

	/**
	 * Returns messageUrl rather than messageCountUrl. Both are built from the same action name, so
	 * the result is the same address.
	 */
	public static String getMessageStatusUrl() {
		return messageUrl;
	}

	public static String getDeleteMessageUrl() {
		return deleteMessageUrl;
	}

	public static String getMessageCountUrl() {
		return messageCountUrl;
	}

	public static String getMessageReadUrl() {
		return messageReadUrl;
	}

	public static String getJobDetailUrl() {
		return jobDetailUrl;
	}

	public static String getJobRecommendUrl() {
		return jobRecommendUrl;
	}

	public static String getEnterpriseJobUrl() {
		return enterpriseJobUrl;
	}

	public static String getApplyJobUrl() {
		return applyJobUrl;
	}

	public static String getFavoriteJobDetailUrl() {
		return favoriteJobDetailUrl;
	}

	public static String getPositionApplyListUrl() {
		return positionApplyListUrl;
	}

	public static String getPreachUrl() {
		return preachUrl;
	}

	/**
	 * getJobSearchUrl, getJobDetailUrl, getJobRecommendUrl and getEnterpriseJobUrl all resolve to
	 * JobAction.do, so choosing one over another does not change the target.
	 */
	public static String getJobSearchUrl() {
		return jobSearchUrl;
	}

	public static String getJobSimpleUrl() {
		return jobSimpleUrl;
	}

	public static String getPositionApplyStatusUrl() {
		return positionApplyStatusUrl;
	}

	public static String getFavoriteJobStatusUrl() {
		return favoriteJobStatusUrl;
	}

	public static String getPositionApplyResultUrl() {
		return positionApplyResultUrl;
	}

	public static String getAreaUrl() {
		return areaUrl;
	}

	public static String getIdeaUrl() {
		return ideaUrl;
	}

	public static String getUserUrl() {
		return userUrl;
	}

	public static String getUserRegisterUrl() {
		return userRegisterUrl;
	}

	public static String getSystemUrl() {
		return systemUrl;
	}
}
