package standin;

import com.cyneto.service.models.favouritePassengers.FPasssengers;
import com.cyneto.service.models.favouritePassengers.FPasssengersAddUpdate;
import com.cyneto.service.models.favouritePassengers.Passenger;
import com.cyneto.service.models.favouritePassengers.ResultFPassengers;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlerex.BuildConfig;

import java.util.ArrayList;
import java.util.Iterator;

/** A logged-in user's favourite passengers: list, add, update, delete. */
class PassengerService {

    private final Backend backend;
    private int nextPassengerId = 1;

    PassengerService(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route(BuildConfig.FPASSENGER_LIST_URL, call -> {
            Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
            FPasssengers response = new FPasssengers();
            if (account == null) {
                return Backend.failed(response, "REST019", "Your session has expired. Please log in again.");
            }
            response.setResult(new ResultFPassengers());
            response.getResult().setPassengers(new ArrayList<>(account.passengers));
            return response;
        });
        backend.route(BuildConfig.FPASSENGER_ADD_URL, call -> save(call, false));
        backend.route(BuildConfig.FPASSENGER_UPDATE_URL, call -> save(call, true));
        backend.route(BuildConfig.FPASSENGER_DELETE_URL, call -> {
            Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
            FPasssengersAddUpdate response = new FPasssengersAddUpdate();
            if (account == null) {
                return Backend.failed(response, "REST019", "Your session has expired. Please log in again.");
            }
            // The app sends a map's toString form, "{passengerId=42}", which a lenient JSON reader takes.
            JsonObject params = JsonParser.parseString(call.param("params")).getAsJsonObject();
            int passengerId = params.get("passengerId").getAsInt();
            for (Iterator<Passenger> it = account.passengers.iterator(); it.hasNext(); ) {
                if (it.next().getPassengerId() == passengerId) {
                    it.remove();
                    response.setResult(1);
                    return response;
                }
            }
            return Backend.failed(response, "FP404", "This passenger is not on your list.");
        });
    }

    private FPasssengersAddUpdate save(Backend.Call call, boolean update) {
        Store.Account account = backend.store.byAuthCode(call.model.getAuthCode());
        FPasssengersAddUpdate response = new FPasssengersAddUpdate();
        if (account == null) {
            return Backend.failed(response, "REST019", "Your session has expired. Please log in again.");
        }
        Passenger passenger = backend.gson.fromJson(call.param("params"), Passenger.class);
        if (passenger == null || passenger.getName() == null || passenger.getName().trim().isEmpty()
                || passenger.getSurname() == null || passenger.getSurname().trim().isEmpty()) {
            return Backend.failed(response, "FP400", "The passenger's name and surname are required.");
        }
        if (!update) {
            passenger.setPassengerId(nextPassengerId++);
            account.passengers.add(passenger);
            response.setResult(1);
            return response;
        }
        for (int i = 0; i < account.passengers.size(); i++) {
            if (account.passengers.get(i).getPassengerId() == passenger.getPassengerId()) {
                account.passengers.set(i, passenger);
                response.setResult(1);
                return response;
            }
        }
        return Backend.failed(response, "FP404", "This passenger is not on your list.");
    }
}
