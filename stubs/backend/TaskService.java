/*
 * Part of the backend stand-in (see BackendServer): the honey task server, cmd 1214 on
 * /gp_honey_task. A TaskMessage's type names the request: 3 a page of a task list, 5 the states of
 * some tasks, 7 a user's step on a task (get it, done, claim its honey), 18 the honey info, 20 the
 * task config (the recommended task) with the honey info. The tasks come from the data file's
 * "task" key; each user's task states and honey balance are kept here and changed by what the app
 * reports. The user is the packet header's uin with a login key (the account server checks the
 * key); without one the server answers 1001, except for the config, which anyone may read.
 * A task's record carries some values under each name the app reads them by (state and status,
 * name and task_name, honey and honey_count; the reply's result and result_code, task_list_result
 * and task_board, report_result and task_info), so each is filled with the one value.
 */
package backend;

import com.game.proto.TaskListRequest;
import com.game.proto.TaskListResult;
import com.game.proto.TaskMessage;
import com.protocol.message.Packet;
import com.protocol.model.HoneyInfo;
import com.protocol.model.ReportResult;
import com.protocol.model.ServerResponse;
import com.protocol.model.TaskConfigResult;
import com.protocol.model.TaskDetail;
import com.protocol.model.TaskStateList;
import com.proto.model.FileLink;
import com.proto.model.GameSoftData;
import com.proto.model.TaskGame;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class TaskService {

    /** The task states, as HoneyTaskState numbers them. */
    static final int NOT_GOT = 0, GOT = 1, DONE = 2, CLAIMED = 3;

    /** Each user's task states (task id → state) and honey. */
    private static final Map<Long, Map<Long, Integer>> states = new HashMap<>();
    private static final Map<Long, Integer> balances = new HashMap<>();
    private static final Map<Long, Integer> gained = new HashMap<>();
    /** The places left on each task, taken as users get it. */
    private static final Map<Long, Integer> remaining = new HashMap<>();

    private static BackendServer server;

    static void register(BackendServer backend) {
        server = backend;
        backend.onPackets("/gp_honey_task");
        backend.onCmd(1214, TaskService::handle);
    }

    /** A user's game trial is done (the game's own report reaches the server): the task is ready to claim. */
    public static synchronized void finishTrial(long uin, long taskId) {
        states(uin).put(taskId, DONE);
    }

    /** The user's honey as the server keeps it. */
    public static synchronized int balance(long uin) {
        Integer honey = balances.get(uin);
        return honey == null ? 0 : honey;
    }

    /** How the main screen shows the recommended task from now on: 1 once a task, 2 daily, 3 always. */
    public static synchronized void setRecommendShowType(int showType) throws Exception {
        tasks().getJSONObject("recommend").put("showType", showType);
    }

    private static synchronized ServerResponse handle(Packet packet) throws Exception {
        TaskMessage message = TaskMessage.parseFrom(packet.getBody());
        long uin = packet.getHeader().getUin();
        // Only a uin above zero and a non-empty login key are required here; the key's value is
        // not compared with anything.
        boolean user = uin > 0 && !packet.getHeader().getLoginKey().isEmpty();
        if (!user && message.getType() != 20) {
            throw new BackendServer.Refusal(1001);
        }
        switch (message.getType()) {
            case 3:
                TaskListResult page = list(uin, message.getTaskListRequest());
                return ServerResponse.newBuilder().setTaskListResult(page).setTaskBoard(page).build();
            case 5:
                TaskStateList.Builder list = TaskStateList.newBuilder();
                for (long id : message.getTaskStatesRequest().getTasksList()) {
                    JSONObject task = task(id);
                    if (task != null) {
                        list.addTask(detail(uin, task));
                    }
                }
                return ServerResponse.newBuilder().setTaskStateList(list).build();
            case 7:
                return step(uin, message.getTaskCompleteRequest().getTaskId(), message.getTaskCompleteRequest().getAction());
            case 18:
                return ServerResponse.newBuilder().setHoneyInfo(honey(uin)).build();
            case 20:
                ServerResponse.Builder config = ServerResponse.newBuilder()
                        .setHoneyInfo(user ? honey(uin) : HoneyInfo.getDefaultInstance());
                JSONObject recommend = tasks().getJSONObject("recommend");
                JSONObject task = task(recommend.getLong("taskId"));
                // A task is recommended while the user can still get it.
                if (task != null && state(uin, task) == NOT_GOT && open(task)) {
                    config.setTaskConfigResult(TaskConfigResult.newBuilder().setRecommendInfo(
                            TaskConfigResult.RecommendInfo.newBuilder().setShowType(recommend.getInt("showType"))
                                    .setTask(detail(uin, task))));
                }
                return config.build();
            default:
                throw new BackendServer.Refusal(1005);
        }
    }

    /** A page of the list: the tasks of its type after last_id, at most count of them. */
    private static TaskListResult list(long uin, TaskListRequest request) throws Exception {
        TaskListResult.Builder page = TaskListResult.newBuilder().setDescription(tasks().getString("description"));
        JSONArray all = tasks().getJSONArray("tasks");
        boolean after = request.getLastId() == 0;
        int open = 0, honey = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject task = all.getJSONObject(i);
            if (task.getLong("listType") != request.getTaskType()) {
                continue;
            }
            // The board's count: the tasks and honey still to be had today.
            if (state(uin, task) != CLAIMED && open(task)) {
                open++;
                honey += task.getInt("honey");
            }
            if (after && page.getTaskCount() < request.getCount()) {
                page.addTask(detail(uin, task));
            }
            after |= task.getLong("id") == request.getLastId();
        }
        return page.setTotal(open).setCurrent(honey).setDailyCurrent(honey).build();
    }

    /** The user's step on a task, or the error code that the task's state gives. */
    private static ServerResponse step(long uin, long taskId, int action) throws Exception {
        JSONObject task = task(taskId);
        if (task == null) {
            return refused(1101, "任务不存在");
        }
        int state = state(uin, task);
        long now = System.currentTimeMillis() / 1000;
        if (state != CLAIMED && task.getLong("expireTime") != 0 && now >= task.getLong("expireTime")) {
            return refused(1105, "任务已过期");
        }
        // An action must be exactly one past the state: GOT (1) from NOT_GOT, DONE (2) from GOT,
        // CLAIMED (3) from DONE. For example, state 1 with action 3 gives 1102 with the "not yet
        // done" message.
        if (action != state + 1) {
            return refused(1102, state >= action ? "任务已领取过" : "任务还未完成");
        }
        if (action == GOT) {
            if (task.getLong("endTime") != 0 && now >= task.getLong("endTime")) {
                return refused(1103, "任务已结束");
            }
            if (remaining(task) <= 0) {
                return refused(1104, "任务已被抢光");
            }
            remaining.put(taskId, remaining(task) - 1);
        } else if (action == CLAIMED) {
            balances.put(uin, balance(uin) + task.getInt("honey"));
            gained.put(uin, gained.getOrDefault(uin, 0) + task.getInt("honey"));
        }
        states(uin).put(taskId, action);
        ReportResult result = ReportResult.newBuilder().setTask(detail(uin, task)).build();
        return ServerResponse.newBuilder().setReportResult(result).setTaskInfo(result).build();
    }

    private static ServerResponse refused(int code, String message) {
        return ServerResponse.newBuilder().setResultCode(code).setResult(code).setErrorMessage(message).build();
    }

    /** The honey the user has, and what came in since the last time the app asked. */
    private static HoneyInfo honey(long uin) {
        HoneyInfo info = HoneyInfo.newBuilder().setTotal(balance(uin)).setGained(gained.getOrDefault(uin, 0)).build();
        // The gained amount is cleared on every read, so a second request right after the first
        // reports 0 gained.
        gained.remove(uin);
        return info;
    }

    private static TaskDetail detail(long uin, JSONObject task) throws Exception {
        int state = state(uin, task);
        JSONObject game = task.getJSONObject("game");
        String apk = server.url + "/download/game/" + game.getString("package") + ".apk";
        GameSoftData soft = GameSoftData.newBuilder()
                .setName(game.getString("title"))
                .setPackageName(game.getString("package"))
                .setApkFile(FileLink.newBuilder().setUrl(apk))
                .setBaseInfo(GameSoftData.BaseInfo.newBuilder().setName(game.getString("title"))
                        .setDownloadInfo(FileLink.newBuilder().setUrl(apk)))
                .build();
        return TaskDetail.newBuilder()
                .setTaskId(task.getLong("id"))
                .setType(task.getInt("type"))
                .setName(task.getString("name"))
                .setTaskName(task.getString("name"))
                .setDescription(task.getString("description"))
                .setState(state)
                .setStatus(state)
                .setHoney(task.getInt("honey"))
                .setHoneyCount(task.getInt("honey"))
                .setReward(task.getInt("honey"))
                .setTargetCount(task.getInt("targetLevel"))
                .setRemainCount(remaining(task))
                .setEndTime(task.getLong("endTime"))
                .setExpireTime(task.getLong("expireTime"))
                .setIcon(FileLink.newBuilder().setUrl(server.url + "/icon/task" + task.getLong("id") + ".png"))
                .setGame(TaskGame.newBuilder().setSoftData(soft)
                        .setGameInfo(TaskGame.GameInfo.newBuilder().setTitle(game.getString("title")).setSoftData(soft)))
                .build();
    }

    /** Still to be had: not ended, not expired, places left. */
    private static boolean open(JSONObject task) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        return (task.getLong("endTime") == 0 || now < task.getLong("endTime"))
                && (task.getLong("expireTime") == 0 || now < task.getLong("expireTime"))
                && remaining(task) > 0;
    }

    private static int remaining(JSONObject task) throws Exception {
        Integer left = remaining.get(task.getLong("id"));
        return left == null ? task.getInt("places") : left;
    }

    private static int state(long uin, JSONObject task) throws Exception {
        Integer state = states(uin).get(task.getLong("id"));
        return state == null ? NOT_GOT : state;
    }

    private static Map<Long, Integer> states(long uin) {
        return states.computeIfAbsent(uin, u -> new HashMap<>());
    }

    private static JSONObject task(long id) throws Exception {
        JSONArray all = tasks().getJSONArray("tasks");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getLong("id") == id) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject tasks() throws Exception {
        return server.data.getJSONObject("task");
    }
}
