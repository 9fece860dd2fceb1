/*
 * Builds and sends the task requests of the task service at ServerUrls.honeyTaskUrl. Each method
 * wraps one protobuf sub-request in a TaskMessage with result 0 and its own type number, then
 * passes the bytes to the inherited buildRequest with command 1214. The resulting packet goes out
 * through the shared ProtoRequestSender, and the method returns postWithCallback's boolean
 * unchanged. The list screen treats false as a request that was never sent and reports it at once,
 * while replies arrive later on the given callback.
 */
package com.veltevio.spirit.module.task.api;

import com.protocol.message.Packet;
import com.protocol.model.HoneyTaskState;
import com.game.proto.HoneyInfoRequest;
import com.game.proto.TaskStatesRequest;
import com.game.proto.TaskListRequest;
import com.game.proto.TaskMessage;
import com.game.proto.TaskConfigRequest;
import com.game.proto.TaskCompleteRequest;
import com.veltevio.net.dispatch.ProtoRequestSender;
import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.ResponseCallback;
import com.veltevio.net.RequestBuilder;
import com.veltevio.spirit.config.ServerUrls;

import java.util.List;

public class TaskApi extends RequestBuilder {
    /**
     * lastId is the paging cursor: 0 with refresh true asks for the first page, and the list
     * screen passes the id of the last task it received for the next page; count is the page size.
     */
    public static boolean requestTaskList(long taskType, long lastId, int count, boolean refresh, RequestCallback requestCallback) {
        TaskListRequest request = TaskListRequest.newBuilder().setTaskType(taskType).setLastId(lastId).setCount(count).setRefresh(refresh).build();
        Packet packet = buildRequest(1214, TaskMessage.newBuilder().setResult(0).setType(3).setTaskListRequest(request).build().toByteArray());
        return ProtoRequestSender.getInstance().postWithCallback(ServerUrls.honeyTaskUrl, packet.toByteArray(), requestCallback);
    }

    public static boolean requestTaskStates(List list, RequestCallback requestCallback) {
        TaskStatesRequest request = TaskStatesRequest.newBuilder().addAllTasks(list).build();
        Packet packet = buildRequest(1214, TaskMessage.newBuilder().setResult(0).setType(5).setTaskStatesRequest(request).build().toByteArray());
        return ProtoRequestSender.getInstance().postWithCallback(ServerUrls.honeyTaskUrl, packet.toByteArray(), requestCallback);
    }

    /**
     * The action goes on the wire as the enum's protobuf number, not as the enum itself.
     */
    public static boolean requestTaskComplete(long taskId, HoneyTaskState action, int param, RequestCallback requestCallback) {
        TaskCompleteRequest request = TaskCompleteRequest.newBuilder().setTaskId(taskId).setAction(action.getNumber()).setParam(param).build();
        Packet packet = buildRequest(1214, TaskMessage.newBuilder().setResult(0).setType(7).setTaskCompleteRequest(request).build().toByteArray());
        return ProtoRequestSender.getInstance().postWithCallback(ServerUrls.honeyTaskUrl, packet.toByteArray(), requestCallback);
    }

    /**
     * Unlike the other methods, replies go to a ResponseCallback.
     */
    public static boolean requestHoneyInfo(ResponseCallback responseCallback) {
        Packet packet = buildRequest(1214, TaskMessage.newBuilder().setHoneyInfoRequest(HoneyInfoRequest.newBuilder()).setResult(0).setType(18).build().toByteArray());
        return ProtoRequestSender.getInstance().postWithCallback(ServerUrls.honeyTaskUrl, packet.toByteArray(), responseCallback);
    }

    public static boolean requestTaskConfig(RequestCallback requestCallback) {
        Packet packet = buildRequest(1214, TaskMessage.newBuilder().setTaskConfigRequest(TaskConfigRequest.newBuilder().build()).setResult(0).setType(20).build().toByteArray());
        return ProtoRequestSender.getInstance().postWithCallback(ServerUrls.honeyTaskUrl, packet.toByteArray(), requestCallback);
    }
}
