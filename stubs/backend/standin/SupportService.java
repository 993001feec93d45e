package standin;

import com.cyneto.service.models.flightPriceDetail.FlightLegModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.freshdesk.ConversationModel;
import com.cyneto.service.models.freshdesk.ConversationRequestModel;
import com.cyneto.service.models.freshdesk.ConversationResponseModel;
import com.cyneto.service.models.freshdesk.ProductType;
import com.google.gson.JsonSyntaxException;
import com.lorlerex.BuildConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the support desk behind the app's chat (FreshDesk): one conversation per booking,
 * found by the booking's order id or by its ticket (the conversation's number). A message is
 * kept and the desk's agent answers it at once from the booking: what it is, and until when and
 * how a change can be made. A booking's conversation is only its owner's (the member, or the guest
 * on the device it was booked on).
 */
class SupportService {

    /** The longest message the desk takes. */
    static final int MAX_MESSAGE = 1000;
    /** A booking can be changed until this long before it starts. */
    static final int CHANGE_HOURS = 3;

    private final Backend backend;
    /** The conversations by their booking ("order:<id>"), oldest message first. */
    private final Map<String, List<ConversationModel>> conversations = new HashMap<>();
    private int nextRowId = 1;
    private int nextConversationId = 5001;

    SupportService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.SUPPORT_CONVERSATION_URL, this::conversation);
    }

    private Object conversation(Backend.Call call) {
        ConversationResponseModel.Response response = new ConversationResponseModel.Response();
        ConversationRequestModel request;
        try {
            request = backend.gson.fromJson(call.param("params"), ConversationRequestModel.class);
        } catch (JsonSyntaxException e) {
            request = null;
        }
        if (request == null) {
            return Backend.failed(response, "SUP000", "The request couldn't be read. Please try again.");
        }
        Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
        if (account == null && call.model.getAuthCode() != null && !call.model.getAuthCode().isEmpty()) {
            return Backend.failed(response, "REST019", "Your session has expired. Please log in again.");
        }
        Store.Order order = null;
        String key;
        String orderId = request.getOrderId();
        if (!empty(request.getTicketId())) {
            // A ticket (from a push message) is the conversation the desk numbered so.
            orderId = null;
            for (Map.Entry<String, List<ConversationModel>> conversation : conversations.entrySet()) {
                if (!conversation.getValue().isEmpty() && String.valueOf(conversation.getValue().get(0).getConversationId()).equals(request.getTicketId().trim())) {
                    orderId = conversation.getKey().substring("order:".length());
                }
            }
            if (orderId == null) {
                return Backend.failed(response, "SUP404", "This support ticket can't be found.");
            }
        }
        if (!empty(orderId)) {
            order = backend.store.order(number(orderId));
            if (order == null || !OrderService.owns(backend.store, order, account, call.model.getAndroidId())) {
                return Backend.failed(response, "SUP404", "This booking can't be found.");
            }
            key = "order:" + order.orderId;
        } else {
            return Backend.failed(response, "SUP001", "Please open the chat from the booking it is about.");
        }
        List<ConversationModel> messages = conversations.computeIfAbsent(key, k -> new ArrayList<>());
        if (request.getMessage() != null) {
            String text = request.getMessage().trim();
            if (text.isEmpty()) {
                return Backend.failed(response, "SUP002", "Please write your message.");
            }
            if (text.length() > MAX_MESSAGE) {
                return Backend.failed(response, "SUP003", "Please keep your message under " + MAX_MESSAGE + " characters.");
            }
            int conversationId = messages.isEmpty() ? nextConversationId++ : messages.get(0).getConversationId();
            messages.add(message(conversationId, text, false));
            messages.add(message(conversationId, answer(order, request, messages.size() == 1), true));
        }
        ConversationResponseModel result = new ConversationResponseModel();
        result.setConversations(new ArrayList<>(messages));
        response.setResult(result);
        return response;
    }

    private ConversationModel message(int conversationId, String text, boolean agent) {
        ConversationModel message = new ConversationModel();
        message.setConversationId(conversationId);
        message.setRowId(nextRowId++);
        message.setMessage(text);
        message.setAgentMessage(agent);
        message.setCreatedDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date()));
        return message;
    }

    /** The agent's answer: the booking it is about, whether and until when it can still be changed, and where the answer goes. */
    private String answer(Store.Order order, ConversationRequestModel request, boolean first) {
        StringBuilder text = new StringBuilder();
        String name = !empty(request.getName()) ? request.getName().trim() : order.passengers.isEmpty() ? "" : order.passengers.get(0).name;
        text.append(first ? "Hello" + (name.isEmpty() ? "" : " " + name) + ", thank you for writing. " : "Thank you. ");
        text.append("Your ").append(product(request.getProductType())).append(" booking ")
                .append(order.pnr != null ? order.pnr : order.voucherNo != null ? order.voucherNo : String.valueOf(order.orderId));
        String starts = starts(order);
        if (starts != null) {
            text.append(" starts on ").append(starts);
        }
        text.append(". ");
        int status = OrderService.status(backend.store, order);
        if (status == OrderService.CANCELLED || status == OrderService.REFUNDED) {
            text.append("It has been cancelled, so it can't be changed any more.");
        } else if (status == OrderService.HELD) {
            text.append("It isn't paid yet: you can cancel it and book again on the dates you want.");
        } else {
            text.append("Changes can be made until ").append(CHANGE_HOURS).append(" hours before it starts; an agent will write back here with the options and any price difference, and copy them to ")
                    .append(!empty(request.getEmail()) ? request.getEmail().trim() : order.email).append(".");
        }
        return text.toString();
    }

    /** When a flight's first leg leaves ("dd/MM/yyyy HH:mm"), if the booking is a flight. */
    private static String starts(Store.Order order) {
        if (order.detail instanceof FlightPriceDetailResponseModel) {
            FlightPriceDetailResponseModel detail = (FlightPriceDetailResponseModel) order.detail;
            if (detail.getDepartureFlight() != null && detail.getDepartureFlight().getLegs() != null && !detail.getDepartureFlight().getLegs().isEmpty()) {
                FlightLegModel first = detail.getDepartureFlight().getLegs().get(0);
                return first.getDepartureDate() + " " + first.getDepartureTime();
            }
        }
        return null;
    }

    private static String product(ProductType type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case TourDaily:
                return "daily tour";
            case SeaBus:
                return "sea bus";
            case House:
                return "rental house";
            case General:
                return "";
            default:
                return type.name().toLowerCase(Locale.ROOT);
        }
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
