/*
 * Sends form-encoded POST requests to one remote server and hands each response to a handler
 * object that reports back through a Callback. Every public request method builds a RequestParams
 * body, gets a new HttpUtils client, sets its timeouts and calls send with a handler built from
 * this MmsApi, the caller's Callback and usually the original arguments. Most requests carry the
 * shared session key from AppConstants, read when the body is built, so it must already be set by
 * then. The package-private helpers turn failures into Callback.onFailure calls or start a fresh
 * login with the stored user's credentials, province and a relogin listener.
 */
package com.torletia.salehelper.api;

import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torletia.salehelper.activity.LoginActivity;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.task.OnReloginListener;

import java.net.URLEncoder;

public class MmsApi {
	/**
	 * Holds the single shared instance; getInstance creates it lazily, and because the field is
	 * public, other code can read or replace it directly.
	 */
	public static MmsApi instance;

	/**
	 * Creates the instance on the first call and returns that same object on every later call, as
	 * long as nothing assigns the field.
	 */
	public static MmsApi getInstance() {
		if (instance == null) {
			instance = new MmsApi();
		}
		return instance;
	}

	/**
	 * Always reports the same fixed code and retry message through onFailure, whatever went wrong.
	 */
	void reportServerBusy(Callback c) {
		c.onFailure("0010002", "亲，您的数据在飞奔，请重试");
	}

	/**
	 * Chooses between two fixed code and message pairs by the HttpException's exception code: 0
	 * gives the network-retry pair, and any other value, such as 500, gives the connection-failed
	 * pair.
	 */
	void reportRequestError(Callback c, HttpException e) {
		if (e.getExceptionCode() == 0)
			c.onFailure("0010001", "亲，网络不给力啊，请重试…");
		else
			c.onFailure("0010005", "连接失败");
	}

	/**
	 * Keeps the code but may swap the message. Code "20002", or a message containing the first
	 * phrase, gets the first replacement text. Otherwise a message containing the second phrase
	 * gets the second text, and any other message passes through unchanged. When the code is
	 * "20002" the check stops early, so msg may then be null; any other code with a null msg
	 * throws on contains.
	 */
	void reportErrorMessage(Callback c, String code, String msg) {
		if ("20002".equals(code) || msg.contains("接口异常")) {
			msg = "呜呜,对象不见了,请重试...";
		} else if (msg.contains("内部错误")) {
			msg = "不明错误已告知程序猿,请重试...";
		}
		c.onFailure(code, msg);
	}

	/**
	 * Starts a relogin in two cases: the code is "21001", or the session key has no text.
	 * Otherwise the error goes to reportErrorMessage. For example, code "30000" with a session key
	 * set is reported, while the same code with an empty key relogs in. Both relogin paths read
	 * AppConstants.currentUser, so it must be non-null.
	 */
	void handleLoginFailure(Context context, Callback c, String code,
			String msg, OnReloginListener onAutoLoginSucceed) {
		if ("21001".equals(code)) {
			postLogin(context, AppConstants.currentUser.getLoginName(),
					AppConstants.currentUser.getPassword(), c,
					onAutoLoginSucceed);
		} else {
			if (InputValidator.hasText(AppConstants.sessionKey)) {
				reportErrorMessage(c, code, msg);
			} else {
				postLogin(context, AppConstants.currentUser.getLoginName(),
						AppConstants.currentUser.getPassword(), c,
						onAutoLoginSucceed);
			}
		}
	}

	/**
	 * Sends the stored credentials together with the current user's province to the login endpoint
	 * and passes the result to LoginHandler along with the relogin listener. Unlike login, it
	 * never writes AppConstants.provinceId.
	 */
	private void postLogin(Context context, String loginName, String password,
			Callback c, OnReloginListener onAutoLoginSucceed) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("loginName", loginName);
		params.addBodyParameter("passWord", password);
		params.addBodyParameter("provinceId", AppConstants.currentUser.getProvinceId());
		HttpUtils http = newHttpClient(context);
		// Sets both the connect timeout and the socket timeout to 30 seconds; most requests below
		// use the same pair, and a few use 60 seconds.
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appUser!login.do", params, new LoginHandler(this,
				onAutoLoginSucceed, context, c));
	}

	/**
	 * Opens LoginActivity with the extraIsBack flag set to true. No new-task flag is added, so the
	 * context passed in should be an Activity.
	 */
	final void startLoginActivity(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra(AppConstants.extraIsBack, true);
		context.startActivity(intent);
	}

	/**
	 * Only delegates to the guest login; the Callback goes on to GuestLoginCallback.
	 */
	final void autoLogin(Context context, Callback c) {
		postGuestLogin(context, c);
	}

	/**
	 * Logs in with fixed guest credentials, the same value used as name and password, in the
	 * current user's province. Because it goes through login, it also overwrites
	 * AppConstants.provinceId, and it wraps the caller's Callback in GuestLoginCallback.
	 */
	private void postGuestLogin(Context context, Callback c) {
		login(context, "appvistor_qnw", "appvistor_qnw", AppConstants.currentUser.getProvinceId(),
				new GuestLoginCallback(this, context , c));
	}

	/**
	 * Returns a new HttpUtils on every call, so the timeouts each request method sets apply only
	 * to that one request's client. The request thread pool is set to 2.
	 */
	public HttpUtils newHttpClient(Context context) {
		HttpUtils http = new HttpUtils();
		http.configRequestThreadPoolSize(2);
		return http;
	}

	

	/**
	 * Asks for one page of stored products; offset and size are sent as start and limit and are
	 * also handed to the handler, so it has the original request.
	 */
	public void getMyStoreProducts(Context context, int offset, int size,
			Callback c) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("start", String.valueOf(offset));
		params.addBodyParameter("limit", String.valueOf(size));
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appProduct!myStore.do", params,
				new StoreProductListCallback(this, c, context, offset, size));
	}

	/**
	 * Sends productTypeId under the "mobile" key, not under a type key, and hands it to
	 * AppListCallback along with the paging values.
	 */
	public void getRecommendedProducts(Context context, int offset, int size,
			String productTypeId, Callback c) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("start", String.valueOf(offset));
		params.addBodyParameter("limit", String.valueOf(size));
		params.addBodyParameter("mobile", productTypeId);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appRecommend!appRecommend.do", params,
				new AppListCallback(this, c, context, offset, size,
						productTypeId));
	}

	/**
	 * Needs no session key, only the current user's province, so AppConstants.currentUser must be
	 * non-null. Type is fixed at "0", the page size at 10, and start is turned into text, so 20
	 * becomes "20".
	 */
	public void getVersionInfo(Context context, int start, Callback c) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("provinceId", AppConstants.currentUser.getProvinceId());
		params.addBodyParameter("type", "0");
		params.addBodyParameter("start", new StringBuilder().append(start).toString());
		params.addBodyParameter("limit", "10");
		// Builds the client directly instead of through newHttpClient, so the thread-pool setting
		// there is not applied; several other methods below do the same.
		HttpUtils http = new HttpUtils();
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appUser!getVersionInfo.do", params,
				new ApkVersionListHandler(this, c));
	}

	/**
	 * Sends an empty body with no session key, so it can run before any login.
	 */
	public void getProvinces(Context context, Callback c) {
		RequestParams params = new RequestParams();
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appProvince!queryProvince.do", params,
				new ProvinceListCallback(this, c));
	}

	/**
	 * Sends recommendType under the "mobile" key; offset and limit go as start and limit, in that
	 * order in the body.
	 */
	public void getRecommendList(Context context, String recommendType,
			int offset, int limit, Callback c) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("limit", String.valueOf(limit));
		params.addBodyParameter("start", String.valueOf(offset));
		params.addBodyParameter("mobile", recommendType);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appRecommend!isRecProductList.do", params,
				new ProductListCallback(this, c, context, recommendType,
						offset, limit));
	}

	/**
	 * The page size is fixed at 10, and start is turned into text by string concatenation; tagId
	 * and start also go to the handler.
	 */
	public void getTagUsers(Context context, String tagId, int start,
			Callback c) {
		RequestParams param = new RequestParams();
		param.addBodyParameter("sessionkey", AppConstants.sessionKey);
		param.addBodyParameter("tagId", tagId);
		param.addBodyParameter("start", start + "");
		param.addBodyParameter("limit", "10");
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appTag!getTagUser.do", param,
				new PhoneTagListCallback(this, c, context, tagId, start));
	}

	/**
	 * 获取所选省的市
	 * 
	 * @param context
	 * @param provinceId
	 * @param c
	 */
	public void getCities(Context context, String provinceId, Callback c) {
		// Sends the session key with the chosen province, and the handler receives the provinceId
		// it asked for.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("provinceId", provinceId);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appProvince!queryCity.do", params,
				new CityListCallback(this, c, context, provinceId));
	}

	/**
	 * Both dates lose every hyphen before sending, so a value like "YYYY-MM-DD" becomes
	 * "YYYYMMDD". A null date throws before any request is made. pageNum is sent as start
	 * unchanged, not multiplied by pageSize. The handler receives the original dates, hyphens
	 * included, with all the other filters.
	 */
	public void queryRecommendList(Context context, String beginDate,
			String endDate, int pageSize, int pageNum, String status,
			String phone, String type, Callback c) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("beginTime", beginDate.replace("-", ""));
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("endTime", endDate.replace("-", ""));
		params.addBodyParameter("limit", String.valueOf(pageSize));
		params.addBodyParameter("start", String.valueOf(pageNum));
		params.addBodyParameter("status", status);
		params.addBodyParameter("type", type);
		params.addBodyParameter("phone", phone);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appRecommend!queryListByUser.do", params,
				new RecommendListHandler(this, c, context, beginDate, endDate,
						pageSize, pageNum, status, phone, type));
	}

	/**
	 * 获取验证码
	 * 
	 * @param context
	 * @param callback
	 */
	public void getAuthCode(Context context, String accessNumber,
			String accessNumType, Callback callback) {
		// Sends accessNumber as "bizObjAcc" and accessNumType under the "authCode" key. No session
		// key is sent, and the timeouts are 60 seconds instead of 30.
		RequestParams params = new RequestParams();
		params.addBodyParameter("bizObjAcc", accessNumber);
		params.addBodyParameter("authCode", accessNumType);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(60000);
		http.configSoTimeout(60000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appSms!getAuthCode.do", params, new AuthCodeCallback(
				this, callback));
	}

	/**
	 * 登录
	 * 
	 * @param context
	 * @param loginName
	 * @param password
	 * @param provinceId
	 * @param callback
	 */
	public void login(Context context, String loginName, String password, String provinceId,
			Callback callback) {
		// Records the chosen province in AppConstants.provinceId before the request goes out, so
		// it changes even if the login then fails. LoginResultCallback receives the name and
		// password that were sent.
		RequestParams params = new RequestParams();
		params.addBodyParameter("loginName", loginName);
		params.addBodyParameter("passWord", password);
		params.addBodyParameter("provinceId", provinceId);
		AppConstants.provinceId = provinceId;
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appUser!login.do", params, new LoginResultCallback(this, loginName,
				password, context, callback));
	}

	public void findPassword(Context context, String empNo, String provinceId,
			String passWord, String authCode, String authCodeSerial,
			Callback c) {
		// Needs no session key; the employee number, new password and the code with its serial are
		// sent as given, and SimpleResultCallback gets only this and the Callback.
		RequestParams params = new RequestParams();
		params.addBodyParameter("empNo", empNo);
		params.addBodyParameter("provinceId", provinceId);
		params.addBodyParameter("passWord", passWord);
		params.addBodyParameter("authCode", authCode);
		params.addBodyParameter("authCodeSerial", authCodeSerial);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appUser!findNewPW.do", params,
				new SimpleResultCallback(this, c));
	}

	/**
	 * 用户修改银行账户信息
	 * 
	 * @param context
	 * @param accname
	 * @param accno
	 * @param bankid
	 * @param bankname
	 * @param id
	 * @param cityId
	 * @param c
	 */
	public void modifyAccount(Context context, String accname, String accno,
			String bankid, String bankname, String id, String cityId, Callback c) {
		// Sends the account and branch fields under the server's key names: accname as
		// accountsName, accno as accounts, bankname as subBranch.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("accountsName", accname);
		// A null or empty id is sent as an empty string, so the body always has an "id" entry; the
		// handler still receives the id as passed, which may be null.
		if (id == null || "".equals(id)) {
			params.addBodyParameter("id", "");
		} else {
			params.addBodyParameter("id", id);
		}
		params.addBodyParameter("accounts", accno);
		params.addBodyParameter("bankId", bankid);
		params.addBodyParameter("subBranch", bankname);
		params.addBodyParameter("cityId", cityId);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appUser!modifyAccount.do", params, new SubmitCallback(
				this, c, context, accname, accno, bankid, bankname, id, cityId));
	}

	/**
	 * 注册
	 * 
	 * @param context
	 * @param loginName
	 * @param passWord
	 * @param provinceId
	 * @param cityId
	 * @param phone
	 * @param authCode
	 * @param authCodeSerial
	 * @param type
	 * @param recLoginName
	 * @param c
	 */

	public void regist(Context context, String loginName, String passWord,
			String provinceId, String cityId, String phone, String authCode,
			String authCodeSerial, String type, String recLoginName, Callback c) {
		// Sends every registration field as given and with no session key, so it works before
		// login; MessageCallback receives only this and the Callback.
		RequestParams params = new RequestParams();
		params.addBodyParameter("loginName", loginName);
		params.addBodyParameter("passWord", passWord);
		params.addBodyParameter("provinceId", provinceId);
		params.addBodyParameter("cityId", cityId);
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("type", type);
		params.addBodyParameter("authCode", authCode);
		params.addBodyParameter("authCodeSerial", authCodeSerial);
		params.addBodyParameter("recLoginName", recLoginName);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appUser!regist.do", params, new MessageCallback(this, c));
	}

	public void getRecProducts(Context context, int offset, int size, Callback c) {
		// Sends the paging values as start and limit, and the handler gets them back.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("start", String.valueOf(offset));
		params.addBodyParameter("limit", String.valueOf(size));
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appProduct!recProductsList.do", params,
				new ProductCodeListCallback(this, c, context, offset, size));
	}

	public void getTreeProducts(Context context, int offset, int size,
			String productTypeId, Callback c) {
		// Adds productTypeId under its own key, unlike getRecommendedProducts, which sends the
		// type as "mobile".
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("start", String.valueOf(offset));
		params.addBodyParameter("limit", String.valueOf(size));
		params.addBodyParameter("productTypeId", productTypeId);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appProduct!treeProductList.do", params,
				new TreeProductListCallback(this, c, context, offset, size,
						productTypeId));
	}

	public void getCommAccountInfo(Context context, Callback c) {
		// Sends only the session key and uses a direct HttpUtils client; AccountInfoCallback gets
		// the context.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		HttpUtils http = new HttpUtils();
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appCommission!queryMyCommAccountInfo.do", params,
				new AccountInfoCallback(this, c, context));
	}

	public void getTypeProducts(Context context, String typeId, int start,
			int pageSize, Callback c) {
		// Turns start and pageSize into text by concatenation, so 0 and 20 become "0" and "20".
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("typeId", typeId);
		params.addBodyParameter("start", start + "");
		params.addBodyParameter("limit", pageSize + "");
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appProduct!typeProductList.do", params,
				new ProductGridCallback(this, c, context, typeId, start,
						pageSize));
	}

	public void getMyCommInfo(Context context, String month, Callback c) {
		// Sends month as "billMonth" with the session key; BillListCallback receives the same
		// month.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("billMonth", month);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appCommission!queryMyCommInfo.do", params,
				new BillListCallback(this, c, context, month));
	}

	public void getRecomDetail(Context context, String recommendType,
			String recommendStatus, int pageNum, int pageSize, String beginDate,
			String endDate, String phone, Callback c) {
		// Sends the dates unchanged, unlike queryRecommendList, which strips hyphens. phone goes
		// as "mobile", and pageNum goes as start without scaling.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("type", recommendType);
		params.addBodyParameter("status", recommendStatus);
		params.addBodyParameter("start", String.valueOf(pageNum));
		params.addBodyParameter("limit", String.valueOf(pageSize));
		params.addBodyParameter("beginTime", beginDate);
		params.addBodyParameter("endTime", endDate);
		params.addBodyParameter("mobile", phone);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appRecommend!recomDetail.do", params,
				new AddedValueHandler(this, c, context, recommendType,
						recommendStatus, pageNum, pageSize, beginDate, endDate,
						phone));
	}

	public void checkLoginName(Context context, String name, String provinceId,
			Callback c) {
		// Sends name as "recLoginName" with the province and no session key, so it can run during
		// registration.
		RequestParams params = new RequestParams();
		params.addBodyParameter("provinceId", provinceId);
		params.addBodyParameter("recLoginName", name);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appUser!checkLoginName.do", params,
				new RealNameCallback(this, c));
	}

	public void sendSmsForPassword(Context context, String accNum,
			String provinceId, String phone, Callback c) {
		// Sends accNum as "loginName" with the province and phone, using 60-second timeouts and no
		// session key.
		RequestParams params = new RequestParams();
		params.addBodyParameter("loginName", accNum);
		params.addBodyParameter("provinceId", provinceId);
		params.addBodyParameter("phone", phone);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(60000);
		http.configSoTimeout(60000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appUser!sentSMSForPW.do", params,
				new AuthCodeHandler(this, c));
	}

	public void updateUserInfo(Context context, String bcpImgUrl,
			String userName, String remark, String phone, String address,
			Callback c) {
		// Maps the arguments onto the server's keys: bcpImgUrl to imageUrl, userName to realName,
		// remark to signature, phone to phoneNum, address to location. All values also go to the
		// handler.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("imageUrl", bcpImgUrl);
		params.addBodyParameter("realName", userName);
		params.addBodyParameter("signature", remark);
		params.addBodyParameter("phoneNum", phone);
		params.addBodyParameter("location", address);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appUser!updateBcpUserInfo.do", params,
				new UserInfoUpdateCallback(this, c, context, bcpImgUrl, userName,
						remark, phone, address));
	}

	public void getExcessFlowUsers(Context context, int offset, int limit,
			String type, Callback c) {
		// Sends offset and limit as start and limit together with the type filter; the handler
		// gets all three.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("start", String.valueOf(offset));
		params.addBodyParameter("limit", String.valueOf(limit));
		params.addBodyParameter("type", type);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appUser!getExcessFlowUser.do", params,
				new FlowListCallback(this, c, context, offset, limit, type));
	}

	public void getBankCities(Context context, Callback c) {
		// Sends only the session key; BankCityListCallback receives the context.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appUser!getBankCity.do", params,
				new BankCityListCallback(this, c, context));
	}

	public void searchProducts(Context context, String productName, int start,
			int size, Callback c) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		// URL-encodes the keyword before adding it, using the single-argument URLEncoder.encode,
		// which encodes with the platform default charset, so "a b" becomes "a+b". If encoding
		// throws, the stack trace is printed and the raw name is sent instead, so the request
		// still goes out.
		String code = productName;
		try {
			code = URLEncoder.encode(code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.addBodyParameter("keyword", code);
		params.addBodyParameter("start", String.valueOf(start));
		// Sends the page size under "pageSize", not "limit" as most list calls do. The handler
		// receives the unencoded productName.
		params.addBodyParameter("pageSize", String.valueOf(size));
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appProduct!appProductSeek.do", params,
				new ProductSearchCallback(this, c, context, productName,
						start, size));
	}

	public void getAppCommission(Context context, String billMonth, Callback c) {
		// Sends billMonth with the session key, and CommissionDetailCallback gets the same
		// billMonth.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("billMonth", billMonth);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appCommission!getAppCommission.do", params,
				new CommissionDetailCallback(this, c, context, billMonth));
	}

	public void updatePassword(Context context, String oldPass, String newPass,
			Callback c) {
		// Sends the old and new passwords as oldPW and newPW with the session key; the handler
		// receives both.
		RequestParams params = new RequestParams();
		params.addBodyParameter("oldPW", oldPass);
		params.addBodyParameter("newPW", newPass);
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appUser!updatePW.do", params,
				new PasswordUpdateCallback(this, c, context, oldPass, newPass));
	}

	public void acceptRecommend(Context context, String chainNo,
			String productCode, String rate, String mode, String type,
			Callback c) {
		// Maps chainNo to bizObjAcc, type to bizType, productCode to productId, rate to
		// effectiveMode and mode to bizOpenMode. It uses a direct HttpUtils client with 60-second
		// timeouts. ChainNoHandler takes mode before the Callback, unlike most handlers here.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("bizObjAcc", chainNo);
		params.addBodyParameter("bizType", type);
		params.addBodyParameter("productId", productCode);
		params.addBodyParameter("effectiveMode", rate);
		params.addBodyParameter("bizOpenMode", mode);
		HttpUtils http = new HttpUtils();
		http.configTimeout(60000);
		http.configSoTimeout(60000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appRecommend!acceptance.do", params,
				new ChainNoHandler(this, mode, c, context, chainNo,
						productCode, rate, type));
	}

	/**
	 * 获取可以绑定的银行列表
	 * 
	 * @param context
	 * @param callback
	 */
	public void getSupportBanks(Context context, Callback callback) {
		// Sends only the session key; BankListCallback receives the Callback and the context.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appUser!querySurportBanks.do", params,
				new BankListCallback(this, callback, context));
	}

	public void getKnowledgeInfo(Context context, String type, int start,
			int limit, Callback c) {
		// Sends type under the "menuId" key with start and limit as paging, and the handler gets
		// all three back.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("menuId", type);
		params.addBodyParameter("start", String.valueOf(start));
		params.addBodyParameter("limit", String.valueOf(limit));
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appUser!knowledgeInfo.do", params,
				new KnowledgeListCallback(this, c, context, type, start, limit));
	}

	public void getProductInfo(Context context, String productCode, Callback c) {
		// Sends productCode with the session key to the detail-info endpoint; ProductInfoCallback
		// gets the same code.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("productCode", productCode);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appProduct!proDetailInfo.do", params,
				new ProductInfoCallback(this, c, context, productCode));
	}

	public void setProductStore(Context context, String productCode,
			String isStore, Callback c) {
		// Sends isStore as given, so the caller decides the value the server receives; the handler
		// also gets the code and the flag.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("productCode", productCode);
		params.addBodyParameter("isStore", isStore);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appProduct!prodStore.do", params,
				new ProductStoreCallback(this, c, context, productCode, isStore));
	}

	public void getTotalCommission(Context context, Callback c) {
		// Sends only the session key; TotalCommissionCallback receives the context.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appCommission!getMyTotalCommis.do", params,
				new TotalCommissionCallback(this, c, context));
	}

	public void getProductDetail(Context context, String productCode, Callback c) {
		// Sends productCode with the session key to a different endpoint from getProductInfo, and
		// ProductDetailHandler gets the code.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("productCode", productCode);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appProduct!getProductDetail.do", params,
				new ProductDetailHandler(this, c, context, productCode));
	}

	public void bindBcpOpen(Context context, String bcpNo, String code,
			Callback c) {
		// Sends bcpNo as "chainewBizNo" and code as "authCode" with the session key, using
		// 60-second timeouts.
		RequestParams params = new RequestParams();
		params.addBodyParameter("chainewBizNo", bcpNo);
		params.addBodyParameter("authCode", code);
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(60000);
		http.configSoTimeout(60000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appRecommend!bcpOpenForAuthCode.do", params,
				new StatusQueryHandler(this, c, context, bcpNo, code));
	}

	public void getProvinceVersion(Context context, Callback c) {
		// Sends type "0" with the session key, unlike getVersionInfo, which sends the province and
		// paging, and uses a direct HttpUtils client.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("type", "0");
		HttpUtils http = new HttpUtils();
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appUser!getProvinceVersion.do", params,
				new AppUpdateHandler(this, c, context));
	}

	public void queryUser(Context context, String mobile, Callback c) {
		// Sends mobile with the session key; FlowInfoCallback receives the mobile value it asked
		// about.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("mobile", mobile);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appUser!queryUser.do", params,
				new FlowInfoCallback(this, c, context, mobile));
	}

	public void saveRequest(Context context, String feedbackType,
			String question, Callback c) {
		// Sends question as "requestion" and feedbackType as "type", using a direct HttpUtils
		// client; the handler gets both values.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("requestion", question);
		params.addBodyParameter("type", feedbackType);
		HttpUtils http = new HttpUtils();
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/requestion!saveRequest.do", params,
				new FeedbackHandler(this, c, context, feedbackType, question));
	}

	public void getRecommendDetail(Context context, Callback c) {
		// ReportHandler takes the context before the Callback, the reverse of most handlers here.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		HttpUtils http = new HttpUtils();
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appRecommend!recommendDetail.do", params,
				new ReportHandler(this, context, c));
	}

	public void getCommissionSum(Context context, String period, Callback c) {
		// Sends period under the "commiMonth" key, and CommissionListCallback receives the same
		// period.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("commiMonth", period);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appCommission!getCommiSum.do", params,
				new CommissionListCallback(this, c, context, period));
	}

	public void getActivityInfo(Context context, Callback c) {
		// The type is fixed at "ANDROID", and the request uses a direct HttpUtils client.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		params.addBodyParameter("type", "ANDROID");
		HttpUtils http = new HttpUtils();
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appActivity!getAppActivityInfo.do", params,
				new BannerCallback(this, c, context));
	}

	public void getTypeProductTree(Context context, Callback c) {
		// Sends only the session key; MoneyTreeCallback receives the context.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appProduct!typeProductTree.do", params,
				new MoneyTreeCallback(this, c, context));
	}

	public void getRecomCommission(Context context, Callback c) {
		// Sends only the session key; CommissionCallback receives the context.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		HttpUtils http = newHttpClient(context);
		http.configTimeout(30000);
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appRecommend!recomCommission.do", params,
				new CommissionCallback(this, c, context));
	}

	public void getBcpUserInfo(Context context, Callback c) {
		// Sets only the socket timeout, so the connect timeout stays at the HttpUtils default;
		// UserInfoCallback receives no context.
		RequestParams params = new RequestParams();
		params.addBodyParameter("sessionkey", AppConstants.sessionKey);
		HttpUtils http = new HttpUtils();
		http.configSoTimeout(30000);
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/MMS/"
				+ "app/appUser!queryBcpUserInfo.do", params,
				new UserInfoCallback(this, c));
	}
	
	
}
