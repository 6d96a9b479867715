/*
 * Part of the stand-in server (see StandInServer): the question cards of the first run. The
 * server holds a small question bank, each question with two options (GetQuestionList), and
 * keeps each user's answers (UserQuestionAnswerList).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Questions {
    private static final String[][] BANK = {
            {"周末你更愿意怎么过？", "约朋友出去玩", "在家安静休息"},
            {"旅行时你更喜欢？", "说走就走", "提前做好计划"},
            {"你更喜欢哪种天气？", "晴天", "雨天"},
            {"聚会上你通常是？", "主动找人聊天", "等别人来聊"},
            {"看电影你更喜欢？", "喜剧片", "悬疑片"},
            {"早餐你更常吃？", "中式早餐", "西式早餐"},
    };

    static void register(StandInServer s) {
        List<Map<String, Object>> bank = new ArrayList<>();
        for (int i = 0; i < BANK.length; i++) {
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("questionId", "q" + (i + 1));
            q.put("questionName", BANK[i][0]);
            List<Map<String, Object>> options = new ArrayList<>();
            for (int j = 1; j < BANK[i].length; j++) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("optionId", "q" + (i + 1) + "o" + j);
                o.put("optionName", BANK[i][j]);
                options.add(o);
            }
            q.put("questionOptionList", options);
            bank.add(q);
        }
        s.rpc("GetQuestionList", c -> bank);
        s.rpc("UserQuestionAnswerList", c -> {
            Store.User u = c.me();
            if (!c.params.has("questionOptionMessageList")) throw new StandInServer.RpcError("没有答案");
            Map<String, String> answers = new LinkedHashMap<>();
            for (JsonElement e : c.params.getAsJsonArray("questionOptionMessageList")) {
                JsonObject a = e.getAsJsonObject();
                String question = a.get("QuestionID").getAsString();
                String option = a.get("OptionID").getAsString();
                if (!exists(bank, question, option)) {
                    throw new StandInServer.RpcError("没有这个选项");
                }
                answers.put(question, option);
            }
            u.answers.putAll(answers);
            return true;
        });
    }

    private static boolean exists(List<Map<String, Object>> bank, String question, String option) {
        for (Map<String, Object> q : bank) {
            if (!q.get("questionId").equals(question)) continue;
            for (Object o : (List<?>) q.get("questionOptionList")) {
                if (((Map<?, ?>) o).get("optionId").equals(option)) return true;
            }
        }
        return false;
    }
}
