// Stand-in for the app's server, agents area: agent classes and agents kept in memory (created agents are
// listed, paged, filtered by class; the hot list is ordered by hot value), the chat messages and feedback
// the app saves, and plain stand-ins for the AI that drafts an agent from a description and answers a chat.
package com.midaria.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class AgentRoutes {

    /** One agent as the app reads it (CreateAgentApi.AgentDto). */
    static final class Agent {
        String id;
        String classId;
        String avatar;
        String name;
        String agentSetting;
        String questionList;
        String agentDesc;
        int hotValue;
        String oneStepDesc;
        transient long createdOrder;
    }

    private AgentRoutes() {
    }

    public static void register(StubServer server) {
        Map<String, String> classes = new LinkedHashMap<>();
        classes.put("101", "效率办公");
        classes.put("102", "生活助手");
        classes.put("103", "学习教育");
        List<Agent> agents = new ArrayList<>();
        String[] classIds = classes.keySet().toArray(new String[0]);
        // 25 seeded agents (more than one page of 20); agent "1" is the app's default conversation.
        for (int i = 1; i <= 25; i++) {
            Agent a = new Agent();
            a.id = String.valueOf(i);
            a.classId = classIds[(i - 1) % classIds.length];
            a.name = i == 1 ? "默认助手" : "智能体" + i;
            a.agentDesc = i == 1 ? "你的随身 AI 助手, 有问必答" : "第 " + i + " 号示例智能体";
            a.agentSetting = "你是" + a.name + "\n回答简洁\n使用中文";
            a.questionList = "你能做什么？\n今天吃什么？\n讲个笑话";
            a.avatar = "";
            a.hotValue = (i * 7919) % 20000;
            a.createdOrder = i;
            agents.add(a);
        }
        long[] order = {agents.size()};
        registerChat(server, new ArrayList<>(), new ArrayList<>());

        server.route("api/agent/getAgentClass", req -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map.Entry<String, String> e : classes.entrySet()) {
                Map<String, String> c = new LinkedHashMap<>();
                c.put("id", e.getKey());
                c.put("title", e.getValue());
                list.add(c);
            }
            return list;
        });
        server.route("api/agent/getHotAgentList", req ->
                page(agents, a -> true, Comparator.comparingInt((Agent a) -> a.hotValue).reversed(), req));
        server.route("api/agent/getNewAgentList", req ->
                page(agents, a -> true, Comparator.comparingLong((Agent a) -> a.createdOrder).reversed(), req));
        server.route("api/agent/getAgentList", req -> {
            String classId = req.param("classId", null);
            return page(agents, a -> classId == null || classId.equals(a.classId),
                    Comparator.comparingLong((Agent a) -> a.createdOrder).reversed(), req);
        });
        server.route("api/agent/getAgentDetail", req -> {
            synchronized (agents) {
                return find(agents, req.param("id"));
            }
        });
        server.route("api/agent/updateHotValue", req -> {
            synchronized (agents) {
                find(agents, req.param("id")).hotValue++;
            }
            return null;
        });
        server.route("api/agent/createAgent", req -> {
            Agent a = new Agent();
            a.classId = required(req, "classId");
            a.avatar = required(req, "avatar");
            a.name = required(req, "name");
            a.agentDesc = required(req, "agentDesc");
            a.agentSetting = required(req, "agentSetting");
            a.questionList = required(req, "questionList");
            a.oneStepDesc = req.param("oneStepDesc");
            if (!classes.containsKey(a.classId)) {
                throw new StubServer.Fail(400, "分类不存在");
            }
            synchronized (agents) {
                a.createdOrder = ++order[0];
                a.id = String.valueOf(a.createdOrder);
                agents.add(a);
            }
            return null;
        });
        // Stand-in for the AI that drafts an agent from a description: a draft built from the typed text.
        server.route("api/ai/generateAgent", req -> {
            String content = required(req, "content").trim();
            Agent a = new Agent();
            a.name = content.length() > 8 ? content.substring(0, 8) : content;
            a.agentDesc = content;
            Map<String, Object> draft = new LinkedHashMap<>();
            draft.put("name", a.name);
            draft.put("agentDesc", a.agentDesc);
            draft.put("setting1", "你是" + a.name);
            draft.put("setting2", "围绕: " + content);
            draft.put("setting3", "回答简洁, 使用中文");
            draft.put("question1", "你能做什么？");
            draft.put("question2", "介绍一下你自己");
            draft.put("question3", "给我一个建议");
            return draft;
        });
    }

    /** A saved chat message (AddAiChatMessageApi). */
    static final class Message {
        String agentId;
        String role;
        String messageContent;
    }

    private static void registerChat(StubServer server, List<Message> messages, List<String> feedback) {
        server.route("api/aiChatMessage/addAiChatMessage", req -> {
            Message m = new Message();
            m.agentId = required(req, "agentId");
            m.role = required(req, "role");
            m.messageContent = required(req, "messageContent");
            synchronized (messages) {
                messages.add(m);
            }
            return null;
        });
        // Stand-in for the AI's reply: the question echoed back by the agent, as Markdown.
        server.route("api/ai/chat", req -> {
            String content = required(req, "content");
            return "**" + req.param("name", "AI") + "**：收到你的问题「" + content + "」。\n\n(服务器替身的回复)";
        });
        server.route("api/feedback/addFeedback", req -> {
            String content = required(req, "content");
            synchronized (feedback) {
                feedback.add(content);
            }
            return null;
        });
    }

    private static List<Agent> page(List<Agent> agents, Predicate<Agent> filter, Comparator<Agent> order,
                                    StubServer.Request req) {
        int pageNum = Math.max(1, Integer.parseInt(req.param("pageNum", "1")));
        int pageSize = Math.max(1, Integer.parseInt(req.param("pageSize", "20")));
        List<Agent> all = new ArrayList<>();
        synchronized (agents) {
            for (Agent a : agents) {
                if (filter.test(a)) {
                    all.add(a);
                }
            }
        }
        all.sort(order);
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static Agent find(List<Agent> agents, String id) {
        for (Agent a : agents) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new StubServer.Fail(404, "智能体不存在");
    }

    static String required(StubServer.Request req, String name) {
        String v = req.param(name);
        if (v == null || v.trim().isEmpty()) {
            throw new StubServer.Fail(400, name + " 不能为空");
        }
        return v;
    }
}
