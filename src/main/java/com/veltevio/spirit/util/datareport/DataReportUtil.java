/*
 * Saves report events as serialized protobuf rows and uploads them in batches. Each save stamps
 * the event with the current time in seconds and inserts it as type 1 (plain) or type 2 (with
 * parameters). uploadData skips while a batch is in flight, and otherwise sends only when the time
 * since the last successful upload is more than three minutes; ReportCallback then finishes the
 * job. That callback reads the prefs, nowSeconds and appContext statics set here, so uploadData
 * must fill them before posting.
 */
package com.veltevio.spirit.util.datareport;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltevio.net.RequestBuilder;
import com.veltevio.net.dispatch.DeviceInfo;
import com.veltevio.net.dispatch.ProtoRequestSender;
import com.veltevio.spirit.config.ServerUrls;
import com.proto.model.DataReportRequest;
import com.proto.model.EventParam;
import com.proto.model.ReportEvent;
import com.proto.model.ReportEventEx;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.log.Logger;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataReportUtil extends RequestBuilder {
	
	public static ReportDatabase database;

	//SharedPreferences，用于记录上报的运行时间
	static SharedPreferences prefs;

	//当前时间（秒）
	static int nowSeconds;
	
  //上报时间，记录是否超过时间
	private static int lastReportTime;

	/**
	 * Guards against starting a second batch while one is in flight; it is reset by
	 * ReportCallback, by a refused send and by any exception in uploadData.
	 */
	public static boolean isUpdating = false;

	static Context appContext;

	public static void saveRecord(int eventId, String key) {
		byte[] message = null;
		try {
			database = new ReportDatabase(AppContext.getContext());
			int nowTime = (int)(System.currentTimeMillis() / 1000);

			// A null or empty key stores the event with no key.
			if (key != null && !key.equals("")) {
				message = ReportEvent.newBuilder()
						.setTime((long) nowTime)
						.setEventId(eventId)
						.addKey(key)
						.build().toByteArray();
			} else {
				message = ReportEvent.newBuilder()
						.setTime((long) nowTime)
						.setEventId(eventId)
						.build().toByteArray();
			}
			database.insertRecord(nowTime, 1, message);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static void saveRecordWithParams(int eventId, Map params) {
		byte[] message = null;
		try {
			database = new ReportDatabase(AppContext.getContext());
			int nowTime = (int)(System.currentTimeMillis() / 1000);

			ReportEventEx.Builder builder = ReportEventEx.newBuilder()
					.setTime((long) nowTime)
					.setEventId(eventId);


			Set keys=params.keySet();
			if(keys.size() > 0) {
				// A null value becomes an empty string; a key or value that is not a String throws
				// ClassCastException, which is caught, so the event is not saved.
				for (String key: (Set<String>) keys) {
					String value = params.get(key) == null ? "" : (String)params.get(key);
					EventParam kv = EventParam.newBuilder()
							.setKey(key)
							.setValue(value)
							.build();

					builder.addParam(kv);
				}
			}

			message = builder.build().toByteArray();

			database.insertRecord(nowTime, 2, message);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Save the event.
	 */
	public static void saveEvent(int eventId) {
		saveRecord(eventId, null);
	}

	public static List loadRecords(Context context,int startTime, int endTime) {
		database = new ReportDatabase(context);
		return database.loadRecordsInRange(startTime, endTime);
	}

	/**
	 * Upload data to server.
	 */
	public static void uploadData(Context context) {
		Logger.debug("DataReportUtil","uploadData ");
		Logger.debug("DataReportUtil","isUpdating " + isUpdating);

		if (!isUpdating) {
			try {
				//获取时间记录的prefs
				if(prefs == null)
					prefs = context.getSharedPreferences("updatetime", Context.MODE_PRIVATE);

				nowSeconds = (int)(System.currentTimeMillis() / 1000);

				//从prefs中读取上次上报的时间
				lastReportTime = prefs.getInt("dataReport", 0);
				appContext = context;

				// Example: last upload at 1000 and now 1150 gives 150, so nothing is sent; now
				// 1200 gives 200 and a batch goes out. With no stored time, the default 0 makes
				// the first check pass.
				Logger.debug("DataReportUtil","duration: " + (nowSeconds - lastReportTime));
				//如果距离上次上报时间超过3分钟则进行上报
				if(Math.abs(nowSeconds - lastReportTime) > 60 * 3) {
					// The end bound is exclusive, so records stamped in the current second wait
					// for a later batch.
					List list = loadRecords(context, 0, nowSeconds);
					if (list.size() > 100) {
						// Keeps the last 100 entries; e.g. 250 records leave indices 150 to 249,
						// and the rest stay stored.
						list = list.subList(list.size() - 100, list.size());
					}

					if (list.size() > 0) {
						isUpdating = true;
						int eventId = ((ReportRecord)list.get(0)).getDataTime(); //time of the earliest uploaded record
						DataReportRequest.Builder requestBuilder = DataReportRequest.newBuilder()
								.setUserInfo(DeviceInfo.buildHeadUserInfo())
								.setHeader(buildHeader("REQUEST_DATA_REPORT"));

						if (requestBuilder != null) {
							for (ReportRecord record : (List<ReportRecord>) list) {
								int types = record.getTypes();

								// Type 1 records whose blob was empty or unparsable have no
								// message and are left out.
								if (types == 1) {
									ReportEvent msg = record.getMessage();
									if (msg != null) {
										requestBuilder.addEvent(msg);
										String value = "";
										if(msg.getKeyList() != null && msg.getKeyList().size() > 0 ) {
											value = msg.getKey(0);
										}
										Logger.debug("DataReportUtil", "event key " + msg.getEventId() + ", " + value);
									}
								} else if (types == 2) {
									ReportEventEx msgEx = record.getMessageEx();
									requestBuilder.addEventEx(msgEx);

									Logger.debug("DataReportUtil", "event key Ex " + msgEx.getEventId());
								}
							}
							DataReportRequest request = requestBuilder.build();
							boolean sent = ProtoRequestSender.getInstance().postWithProtoName(ServerUrls.reportUrl, request.toByteArray(), new ReportCallback( eventId), null);
							// A refused post never reaches ReportCallback, so the flag is cleared
							// here.
							if (!sent) {
								isUpdating = false;
							}
						}
					}
				}
				
			} catch (Exception e) {
				isUpdating = false;
				e.printStackTrace();
			}
		}
	}

	/**
	 * Clear records from sqlite database.
	 *
	 * @param startTime the start time
	 * @param endTime   the end time
	 */
	public static void clearRecords(Context context,int startTime, int endTime) {
		database = new ReportDatabase(context);
		// Deletes nothing unless both bounds are positive.
		if (endTime > 0 && startTime > 0) {
			database.deleteRecords(startTime, endTime);
		}

	}
}
