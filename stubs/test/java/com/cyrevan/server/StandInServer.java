/*
 * Stand-in for the app's own server, which can't be had. It answers the app's commands on
 * the loopback address that DeviceInfo.serverUrl names from a small in-memory state
 * seeded from the classpath resource /server-data.json. Tests and the launcher start it in-process
 * with start(); alone it runs with
 * mvn -B test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.cyrevan.server.StandInServer
 */
package com.cyrevan.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.cyrevan.request.DeviceInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class StandInServer implements HttpHandler {
	// the address the app is set to: DeviceInfo.serverUrl
	static final String BASE_URL = DeviceInfo.serverUrl;
	static final int PORT = URI.create(BASE_URL).getPort();
	// domainId of site accounts; "1" is the Baidu accounts
	static final String SITE = "99";

	// commands that act for the session's user
	private static final Set<String> USER_ROUTES = Set.of("PositionApplyAction.do?apply",
			"PositionApplyAction.do?resumeList", "PositionApplyAction.do?getApplyList",
			"FavoriteJobAction.do?favorjob", "FavoriteJobAction.do?cancelfavorjob",
			"FavoriteJobAction.do?favorjoblist", "RcPartyMessageAction.do?simpleQuery",
			"RcPartyMessageAction.do?updateStatus", "RcPartyMessageAction.do?delete",
			"RcPartyMessageAction.do?getMessageCount", "IdeaAction.do?saveIdeaFeedBack");

	private static StandInServer running;

	private String versionFile;
	private JSONArray regions;
	private Map<String, String> regionNames;
	private List<JSONObject> talks;
	private List<JSONObject> enterprises;
	private Map<String, JSONObject> jobs;
	// key: domainId + "/" + userName
	private Map<String, User> users;
	private Map<String, User> sessions;
	private List<String[]> feedbacks;
	// while set, every request loses its connection with no reply, as with no network
	private volatile boolean offline;

	private static final class User {
		final String name;
		final String password;
		JSONArray resumes = new JSONArray();
		final List<JSONObject> messages = new ArrayList<>();
		// job ids, newest first
		final List<String> favors = new ArrayList<>();
		final List<String> applies = new ArrayList<>();

		User(String name, String password) {
			this.name = name;
			this.password = password;
		}
	}

	private StandInServer() {
	}

	/** Starts the server on 127.0.0.1:18080 once per JVM and returns it. */
	public static synchronized StandInServer start() {
		if (running == null) {
			try {
				StandInServer server = new StandInServer();
				server.reset();
				HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
				http.createContext("/", server);
				http.start();
				running = server;
			} catch (IOException e) {
				throw new IllegalStateException("端口 " + PORT + " 无法监听", e);
			}
		}
		return running;
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("stand-in server: " + BASE_URL + "  (test / 123456)");
		Thread.currentThread().join();
	}

	/** Reloads the seed data: drops sessions, feedback, registrations and every change. */
	public synchronized void reset() {
		offline = false;
		try (InputStream in = StandInServer.class.getResourceAsStream("/server-data.json")) {
			JSONObject data = new JSONObject(new String(in.readAllBytes(), UTF_8));
			LocalDate today = LocalDate.now();
			versionFile = data.getString("version_file");
			regions = new JSONArray();
			regionNames = new HashMap<>();
			for (JSONObject region : list(data.getJSONArray("regions"))) {
				regions.put(pick(region, "region_code", "region_name"));
				regionNames.put(region.getString("region_code"), region.getString("region_name"));
			}
			enterprises = list(data.getJSONArray("enterprises"));
			jobs = new LinkedHashMap<>();
			for (JSONObject enterprise : enterprises) {
				for (JSONObject job : list(enterprise.getJSONArray("jobs"))) {
					copy(job, enterprise, "enterprise_id", "enterprise_name", "company_type", "company_scale");
					job.put("job_region", regionNames.get(enterprise.getString("region_code")));
					job.put("public_date", today.plusDays(job.getInt("day")).toString());
					job.put("shortURL", BASE_URL + "job/" + job.getString("job_id"));
					jobs.put(job.getString("job_id"), job);
				}
			}
			talks = list(data.getJSONArray("talks"));
			for (JSONObject talk : talks) {
				LocalDate day = today.plusDays(talk.getInt("day"));
				String date = day + " " + talk.getString("time");
				talk.put("preach_date", date);
				talk.put("article_time", day.minusDays(10) + " 09:30:00");
				talk.put("preach_url", BASE_URL + "preach/" + talk.getString("preach_id"));
				// 宣讲会详情按“：”切分，第二、三段末尾是4个字的标签
				String company = find(enterprises, "enterprise_id", talk.getString("enterprise_id"))
						.getString("enterprise_name");
				talk.put("preach_content", "宣讲单位：" + company + "宣讲时间：" + date + "宣讲地点："
						+ talk.getString("preach_address"));
			}
			talks.sort(Comparator.comparing(talk -> talk.optString("preach_date")));
			users = new HashMap<>();
			for (JSONObject seed : list(data.getJSONArray("users"))) {
				User user = new User(seed.getString("userName"), seed.getString("password"));
				user.resumes = seed.getJSONArray("resumes");
				for (JSONObject message : list(seed.getJSONArray("messages"))) {
					message.put("public_date", today.plusDays(message.getInt("day")).toString());
					user.messages.add(message);
				}
				users.put(seed.getString("domainId") + "/" + user.name, user);
			}
			sessions = new HashMap<>();
			feedbacks = new ArrayList<>();
		} catch (IOException | JSONException | NullPointerException e) {
			throw new IllegalStateException("无法读取 /server-data.json", e);
		}
	}

	/** Drops every connection unanswered while set (a network failure), until set back or reset. */
	public void setOffline(boolean offline) {
		this.offline = offline;
	}

	/** Opens a session for a seeded or registered user (site accounts first) and returns its id. */
	public synchronized String openSession(String userName) {
		User user = users.containsKey(SITE + "/" + userName) ? users.get(SITE + "/" + userName)
				: users.get("1/" + userName);
		if (user == null) {
			throw new IllegalArgumentException("没有这个用户：" + userName);
		}
		return newSession(user);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		if (offline) {
			exchange.close();
			return;
		}
		String body;
		try {
			String segment = exchange.getRequestURI().getRawPath();
			segment = segment.substring(segment.lastIndexOf('/') + 1);
			Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
			String session = params.get("jsessionid");
			int mark = segment.indexOf(";jsessionid=");
			if (mark >= 0) {
				session = segment.substring(mark + ";jsessionid=".length());
				segment = segment.substring(0, mark);
			}
			if ("POST".equals(exchange.getRequestMethod())) {
				params.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(), UTF_8)));
			}
			synchronized (this) {
				body = answer(segment + "?" + params.get("cmd"), sessions.get(session), params).toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			body = "{\"error_code\":\"1\",\"error_desc\":\"服务器内部错误\"}";
		}
		byte[] bytes = body.getBytes(UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private JSONObject answer(String route, User user, Map<String, String> q) throws JSONException {
		switch (route) {
		case "UserAction.do?login":
			return login(q.get("loginInfo"));
		case "UserRegisterAction.do?register":
			return register(q.get("registerInfo"));
		case "SystemAction.do?getNewestVersion":
			return result("0", "").put("download_url", BASE_URL + "download/" + versionFile);
		case "AreaAction.do?getAreaList":
			return result("0", "").put("regions", regions);
		case "PreachAction.do?getPreachList":
			return preachList(q);
		case "PreachAction.do?getPreachInfo":
			return preachInfo(q.get("preach_id"));
		case "JobAction.do?getEnterpriselist":
			return enterpriseList(q);
		case "JobAction.do?getEnterpriseJobList":
			return enterpriseJobs(q.get("enterprise_id"));
		case "JobAction.do?getJob":
			return job(q.get("job_id"), user);
		case "JobAction.do?getRecomList":
		case "JobAction.do?getRecommendList":
			return recommend(q, user);
		default:
			break;
		}
		if (!USER_ROUTES.contains(route)) {
			return result("1", "无法识别的请求");
		}
		if (user == null) {
			return result("1", "请先登录");
		}
		switch (q.get("cmd")) {
		case "apply":
			return apply(user, q.get("job_id"), q.get("resume_id"));
		case "resumeList":
			return result("0", user.resumes.length() == 0 ? "您还没有简历，请先登录网站创建简历" : "")
					.put("resumes", user.resumes);
		case "getApplyList":
			// no applications at all: the error text the app's list handler looks for
			if (user.applies.isEmpty()) {
				return result("1", "没有已申请职位的数据");
			}
			return result("0", "").put("jobs", new JSONArray(page(jobRows(user.applies, user), q)));
		case "favorjob":
			return favor(user, q.get("job_id"));
		case "cancelfavorjob":
			return user.favors.remove(q.get("job_id")) ? result("0", "已取消关注") : result("1", "您没有关注该职位");
		case "favorjoblist":
			return result("0", "").put("total_num", String.valueOf(user.favors.size()))
					.put("jobs", new JSONArray(page(jobRows(user.favors, user), q)));
		case "simpleQuery":
			return messages(user, q);
		case "updateStatus":
			return markRead(user, q.get("message_id"));
		case "delete":
			JSONObject message = find(user.messages, "message_id", q.get("message_id"));
			if (message == null) {
				return result("1", "该消息不存在");
			}
			user.messages.remove(message);
			return result("0", "删除成功");
		case "getMessageCount":
			int unread = 0;
			for (JSONObject each : user.messages) {
				if ("未读".equals(each.getString("message_status"))) {
					unread++;
				}
			}
			return result("0", "").put("total_num", String.valueOf(unread));
		default: // saveIdeaFeedBack
			return feedback(user, q.get("feedback"), q.get("contact_way"));
		}
	}

	private JSONObject login(String loginInfo) throws JSONException {
		String[] v = fields(decodePayload(loginInfo), "userName", "password", "domainId", "clientIP");
		if (v == null) {
			return result("1", "登录信息有误");
		}
		User user = users.get(v[2] + "/" + v[0]);
		if (user == null || !user.password.equals(v[1])) {
			return result("1", "用户名或密码错误");
		}
		return result("0", "登录成功").put("sessionid", newSession(user));
	}

	private JSONObject register(String registerInfo) throws JSONException {
		String[] v = fields(decodePayload(registerInfo), "userName", "password", "email", "workType", "workAge",
				"registerType", "clientIP", "ext");
		if (v == null || v[0].isEmpty() || v[1].isEmpty()) {
			return result("1", "注册信息有误");
		}
		if (users.containsKey(SITE + "/" + v[0])) {
			return result("1", "该用户名已被注册");
		}
		User user = new User(v[0], v[1]);
		users.put(SITE + "/" + v[0], user);
		return result("0", "注册成功").put("sessionid", newSession(user));
	}

	private JSONObject preachList(Map<String, String> q) throws JSONException {
		List<String> codes = regionFilter(q.get("region_code"));
		String today = LocalDate.now().toString();
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject talk : talks) {
			if (talk.getString("preach_date").compareTo(today) >= 0
					&& (codes.isEmpty() || codes.contains(talk.getString("region_code")))) {
				rows.add(pick(talk, "preach_id", "preach_name", "preach_date", "preach_address"));
			}
		}
		return result("0", "").put("preachs", new JSONArray(page(rows, q)));
	}

	private JSONObject preachInfo(String id) throws JSONException {
		JSONObject talk = find(talks, "preach_id", id);
		if (talk == null) {
			return result("1", "该宣讲会不存在").put("preach_name", "暂无").put("article_time", "")
					.put("preach_date", "").put("preach_url", "").put("preach_content", "");
		}
		return copy(result("0", ""), talk, "preach_name", "article_time", "preach_date", "preach_url",
				"preach_content");
	}

	private JSONObject enterpriseList(Map<String, String> q) throws JSONException {
		List<String> codes = regionFilter(q.get("region_code"));
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject enterprise : enterprises) {
			JSONArray jobRows = new JSONArray();
			for (JSONObject job : list(enterprise.getJSONArray("jobs"))) {
				jobRows.put(pick(job, "job_id", "job_title", "public_date", "job_type"));
			}
			if (jobRows.length() > 0 && (codes.isEmpty() || codes.contains(enterprise.getString("region_code")))) {
				rows.add(pick(enterprise, "enterprise_id", "enterprise_name").put("jobs", jobRows));
			}
		}
		return result("0", "").put("enterprises", new JSONArray(page(rows, q)));
	}

	private JSONObject enterpriseJobs(String id) throws JSONException {
		JSONObject enterprise = find(enterprises, "enterprise_id", id);
		JSONArray rows = new JSONArray();
		if (enterprise == null) {
			return result("1", "该企业不存在").put("jobs", rows);
		}
		for (JSONObject job : list(enterprise.getJSONArray("jobs"))) {
			rows.put(pick(job, "job_id", "job_title", "job_type", "public_date"));
		}
		return result("0", "").put("jobs", rows);
	}

	private JSONObject job(String id, User user) throws JSONException {
		JSONObject job = jobs.get(id);
		if (job == null) {
			return result("1", "该职位不存在");
		}
		return copy(result("0", ""), job, "shortURL", "job_title", "job_region", "public_date", "hire_num",
				"content", "enterprise_name", "job_type", "salary", "industry_type", "company_type",
				"company_scale", "publish_status")
				.put("fav_status", user != null && user.favors.contains(id) ? "已关注" : "未关注")
				.put("apply_status", user != null && user.applies.contains(id) ? "已申请" : "未申请");
	}

	// published jobs, newest first; row numbers are left to the client (start_num + index)
	private JSONObject recommend(Map<String, String> q, User user) throws JSONException {
		List<String> ids = new ArrayList<>();
		for (JSONObject job : jobs.values()) {
			if ("发布".equals(job.getString("publish_status"))) {
				ids.add(job.getString("job_id"));
			}
		}
		ids.sort(Comparator.comparing((String id) -> jobs.get(id).optString("public_date")).reversed());
		return result("0", "").put("total_num", String.valueOf(ids.size()))
				.put("jobs", new JSONArray(page(jobRows(ids, user), q)));
	}

	private JSONObject apply(User user, String id, String resumeId) throws JSONException {
		JSONObject job = jobs.get(id);
		if (job == null) {
			return result("1", "该职位不存在");
		}
		if (user.applies.contains(id)) {
			return result("1", "您已申请过该职位");
		}
		if ("过期".equals(job.getString("publish_status"))) {
			return result("1", "该职位已过期，不能申请");
		}
		if ("society".equals(job.getString("job_type")) && find(list(user.resumes), "resume_id", resumeId) == null) {
			return result("1", "请选择您的简历");
		}
		user.applies.add(0, id);
		return result("0", "申请成功");
	}

	private JSONObject favor(User user, String id) throws JSONException {
		if (!jobs.containsKey(id)) {
			return result("1", "该职位不存在");
		}
		if (user.favors.contains(id)) {
			return result("1", "您已关注过该职位");
		}
		user.favors.add(0, id);
		return result("0", "关注成功");
	}

	private JSONObject messages(User user, Map<String, String> q) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject message : user.messages) {
			rows.add(pick(message, "message_id", "message_title", "message_type", "message_status", "public_date"));
		}
		return result("0", "").put("total_num", String.valueOf(rows.size())).put("messages", new JSONArray(page(rows, q)));
	}

	private JSONObject markRead(User user, String id) throws JSONException {
		JSONObject message = find(user.messages, "message_id", id);
		if (message == null) {
			return result("1", "该消息不存在");
		}
		message.put("message_status", "已读");
		return result("0", "已标记为已读");
	}

	private JSONObject feedback(User user, String text, String contact) throws JSONException {
		if (text == null || text.trim().isEmpty()) {
			return result("1", "反馈内容不能为空");
		}
		feedbacks.add(new String[] { user.name, text, contact == null ? "" : contact });
		return result("0", "感谢您的反馈");
	}

	// favorjoblist rows, also used by getApplyList and the recommendations
	private List<JSONObject> jobRows(List<String> ids, User user) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (String id : ids) {
			rows.add(pick(jobs.get(id), "job_id", "job_title", "enterprise_name")
					.put("apply_status", user != null && user.applies.contains(id) ? "已申请" : "未申请")
					.put("publish_status", jobs.get(id).getString("publish_status"))
					.put("public_date", jobs.get(id).getString("public_date"))
					.put("job_type", jobs.get(id).getString("job_type")));
		}
		return rows;
	}

	private String newSession(User user) {
		String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		sessions.put(id, user);
		return id;
	}

	// known codes of a comma list; none known means no filter
	private List<String> regionFilter(String param) {
		List<String> codes = new ArrayList<>();
		for (String code : (param == null ? "" : param).split(",")) {
			if (regionNames.containsKey(code.trim())) {
				codes.add(code.trim());
			}
		}
		return codes;
	}

	// the crypto stand-in sends Base64 of the UTF-8 text
	private static String decodePayload(String param) {
		try {
			return new String(Base64.getDecoder().decode(param), UTF_8);
		} catch (RuntimeException e) {
			return "";
		}
	}

	/**
	 * Reads "{k0:v0,k1:v1,...}" by its fixed key markers; values may hold "," or ":". The first value
	 * ends at the first ",k1:", each later one at the last ",kN:" marker.
	 */
	private static String[] fields(String text, String... keys) {
		if (!text.startsWith("{" + keys[0] + ":") || !text.endsWith("}")) {
			return null;
		}
		String[] values = new String[keys.length];
		int from = keys[0].length() + 2;
		for (int i = 0; i < keys.length; i++) {
			int to = text.length() - 1;
			if (i + 1 < keys.length) {
				String marker = "," + keys[i + 1] + ":";
				to = i == 0 ? text.indexOf(marker, from) : text.lastIndexOf(marker);
			}
			if (to < from) {
				return null;
			}
			values[i] = text.substring(from, to);
			if (i + 1 < keys.length) {
				from = to + keys[i + 1].length() + 2;
			}
		}
		return values;
	}

	private static Map<String, String> parseForm(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw != null && !raw.isEmpty()) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}
		return map;
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, UTF_8);
		} catch (IllegalArgumentException e) {
			return text;
		}
	}

	// rows [start_num-1, start_num-1+num); a bad start_num counts as 1
	private static List<JSONObject> page(List<JSONObject> rows, Map<String, String> q) {
		int from = Math.min(Math.max(number(q.get("start_num"), 1), 1) - 1, rows.size());
		int to = (int) Math.min((long) from + Math.max(number(q.get("num"), 10), 0), rows.size());
		return rows.subList(from, to);
	}

	private static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private static JSONObject result(String code, String desc) throws JSONException {
		return new JSONObject().put("error_code", code).put("error_desc", desc);
	}

	private static JSONObject copy(JSONObject to, JSONObject from, String... keys) throws JSONException {
		for (String key : keys) {
			to.put(key, from.getString(key));
		}
		return to;
	}

	private static JSONObject pick(JSONObject from, String... keys) throws JSONException {
		return copy(new JSONObject(), from, keys);
	}

	private static JSONObject find(List<JSONObject> items, String key, String value) {
		for (JSONObject item : items) {
			if (item.optString(key).equals(value)) {
				return item;
			}
		}
		return null;
	}

	private static List<JSONObject> list(JSONArray array) throws JSONException {
		List<JSONObject> items = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			items.add(array.getJSONObject(i));
		}
		return items;
	}
}
