package standin;

import com.cyneto.service.models.getAirportList.AirportsModel;
import com.cyneto.service.models.getAllAirlines.AirlinesModel;
import com.cyneto.service.models.getCitiesByCountry.CitiesModel;
import com.cyneto.service.models.getCountries.CountryModel;

import java.util.ArrayList;
import java.util.List;

/** The stand-in's reference data: countries with their cities, airports and airlines. */
final class Catalog {

    private static final String[][] COUNTRIES = {
            {"1", "TR", "Turkey", "90", "Istanbul,Ankara,Izmir,Antalya"},
            {"2", "GB", "United Kingdom", "44", "London,Manchester,Edinburgh"},
            {"3", "DE", "Germany", "49", "Berlin,Munich,Frankfurt"},
            {"4", "RU", "Russia", "7", "Moscow,Saint Petersburg"},
            {"5", "US", "United States", "1", "New York,Los Angeles,Chicago"},
            {"6", "FR", "France", "33", "Paris,Nice,Lyon"},
            {"7", "NL", "Netherlands", "31", "Amsterdam,Rotterdam"},
            {"8", "IT", "Italy", "39", "Rome,Milan,Venice"},
            {"9", "ES", "Spain", "34", "Madrid,Barcelona"},
            {"10", "AZ", "Azerbaijan", "994", "Baku"},
            {"11", "UA", "Ukraine", "380", "Kyiv,Odesa"},
            {"12", "AE", "United Arab Emirates", "971", "Dubai,Abu Dhabi"}};

    private static final String[][] AIRPORTS = {
            {"IST", "Istanbul Airport", "Istanbul", "TR"}, {"SAW", "Sabiha Gokcen", "Istanbul", "TR"},
            {"ESB", "Esenboga", "Ankara", "TR"}, {"ADB", "Adnan Menderes", "Izmir", "TR"},
            {"AYT", "Antalya Airport", "Antalya", "TR"}, {"LHR", "Heathrow", "London", "GB"},
            {"BER", "Brandenburg", "Berlin", "DE"}, {"SVO", "Sheremetyevo", "Moscow", "RU"},
            {"JFK", "John F. Kennedy", "New York", "US"}, {"CDG", "Charles de Gaulle", "Paris", "FR"},
            {"AMS", "Schiphol", "Amsterdam", "NL"}, {"FCO", "Fiumicino", "Rome", "IT"},
            {"DXB", "Dubai International", "Dubai", "AE"}};

    private static final String[][] AIRLINES = {
            {"TK", "Turkish Airlines", "THY", "Miles&Smiles"}, {"PC", "Pegasus", "Pegasus", "BolBol"},
            {"LH", "Lufthansa", "Lufthansa", "Miles & More"}, {"BA", "British Airways", "BA", "Executive Club"},
            {"AF", "Air France", "Air France", "Flying Blue"}, {"EK", "Emirates", "Emirates", "Skywards"},
            {"SU", "Aeroflot", "Aeroflot", "Aeroflot Bonus"}, {"KL", "KLM", "KLM", "Flying Blue"}};

    private Catalog() {
    }

    static List<CountryModel> countries() {
        List<CountryModel> countries = new ArrayList<>();
        for (String[] row : COUNTRIES) {
            CountryModel country = new CountryModel();
            country.setCountryId(Integer.parseInt(row[0]));
            country.setCode(row[1]);
            country.setCountry(row[2]);
            country.setPhoneCode(row[3]);
            countries.add(country);
        }
        return countries;
    }

    static CountryModel country(String code) {
        for (CountryModel country : countries()) {
            if (country.getCode().equalsIgnoreCase(code)) {
                return country;
            }
        }
        return null;
    }

    /** A country's cities; their ids are the country id times 100 plus their place in the list. */
    static List<CitiesModel> cities(int countryId) {
        List<CitiesModel> cities = new ArrayList<>();
        for (String[] row : COUNTRIES) {
            if (Integer.parseInt(row[0]) == countryId) {
                String[] names = row[4].split(",");
                for (int i = 0; i < names.length; i++) {
                    CitiesModel city = new CitiesModel();
                    city.setCityId(countryId * 100 + i + 1);
                    city.setCityName(names[i]);
                    cities.add(city);
                }
            }
        }
        return cities;
    }

    static List<AirportsModel> airports() {
        List<AirportsModel> airports = new ArrayList<>();
        for (String[] row : AIRPORTS) {
            AirportsModel airport = new AirportsModel();
            airport.setId(row[0]);
            airport.setAirportCode(row[0]);
            airport.setAirportName(row[1]);
            airport.setCityName(row[2]);
            airport.setCountryCode(row[3]);
            airport.setCountryName(country(row[3]).getCountry());
            airports.add(airport);
        }
        return airports;
    }

    static List<AirlinesModel> airlines() {
        List<AirlinesModel> airlines = new ArrayList<>();
        for (String[] row : AIRLINES) {
            AirlinesModel airline = new AirlinesModel();
            airline.setAirlineCode(row[0]);
            airline.setName(row[1]);
            airline.setShortName(row[2]);
            airline.setMileName(row[3]);
            airlines.add(airline);
        }
        return airlines;
    }

    /** Each airline's home airport: its flights start or end there, or connect there. */
    private static final String[][] HUBS = {
            {"TK", "IST"}, {"PC", "SAW"}, {"LH", "BER"}, {"BA", "LHR"},
            {"AF", "CDG"}, {"EK", "DXB"}, {"SU", "SVO"}, {"KL", "AMS"}};

    /** Units of each currency the app offers for one euro, the currency the stand-in prices in. */
    private static final String[][] EURO_RATES = {
            {"EUR", "1"}, {"TL", "35.2"}, {"TRY", "35.2"}, {"USD", "1.08"}, {"GBP", "0.85"}, {"RUB", "98.5"},
            {"UAH", "44.6"}, {"EGP", "52.4"}, {"SAR", "4.05"}, {"AED", "3.97"}, {"AZN", "1.84"},
            {"QAR", "3.93"}, {"INR", "90.1"}, {"KWD", "0.33"}};

    /** The routes charter deals fly, each both ways: holiday airports and the airports they are sold from. */
    private static final String[][] CHARTER_ROUTES = {
            {"LHR", "AYT"}, {"BER", "AYT"}, {"SVO", "AYT"}, {"AMS", "AYT"},
            {"LHR", "ADB"}, {"BER", "ADB"}, {"CDG", "ADB"}};

    static AirportsModel airport(String code) {
        for (AirportsModel airport : airports()) {
            if (airport.getAirportCode().equalsIgnoreCase(code)) {
                return airport;
            }
        }
        return null;
    }

    static AirlinesModel airline(String code) {
        for (AirlinesModel airline : airlines()) {
            if (airline.getAirlineCode().equalsIgnoreCase(code)) {
                return airline;
            }
        }
        return null;
    }

    /** The airline's home airport's code. */
    static String hub(String airlineCode) {
        for (String[] row : HUBS) {
            if (row[0].equals(airlineCode)) {
                return row[1];
            }
        }
        return null;
    }

    /** How many units of the currency one euro buys; 0 for a currency the stand-in doesn't price in. */
    static double perEuro(String currency) {
        for (String[] row : EURO_RATES) {
            if (row[0].equalsIgnoreCase(currency)) {
                return Double.parseDouble(row[1]);
            }
        }
        return 0;
    }

    /** The charter routes as departure and arrival airport codes, each pair both ways. */
    static List<String[]> charterRoutes() {
        List<String[]> routes = new ArrayList<>();
        for (String[] row : CHARTER_ROUTES) {
            routes.add(new String[]{row[0], row[1]});
            routes.add(new String[]{row[1], row[0]});
        }
        return routes;
    }

    /** Each city's centre as latitude and longitude, the hotels of the city lie around it. */
    private static final String[][] CITY_CENTRES = {
            {"Istanbul", "41.0082", "28.9784"}, {"Ankara", "39.9334", "32.8597"}, {"Izmir", "38.4237", "27.1428"},
            {"Antalya", "36.8969", "30.7133"}, {"London", "51.5074", "-0.1278"}, {"Manchester", "53.4808", "-2.2426"},
            {"Edinburgh", "55.9533", "-3.1883"}, {"Berlin", "52.5200", "13.4050"}, {"Munich", "48.1351", "11.5820"},
            {"Frankfurt", "50.1109", "8.6821"}, {"Moscow", "55.7558", "37.6173"}, {"Saint Petersburg", "59.9311", "30.3609"},
            {"New York", "40.7128", "-74.0060"}, {"Los Angeles", "34.0522", "-118.2437"}, {"Chicago", "41.8781", "-87.6298"},
            {"Paris", "48.8566", "2.3522"}, {"Nice", "43.7102", "7.2620"}, {"Lyon", "45.7640", "4.8357"},
            {"Amsterdam", "52.3676", "4.9041"}, {"Rotterdam", "51.9244", "4.4777"}, {"Rome", "41.9028", "12.4964"},
            {"Milan", "45.4642", "9.1900"}, {"Venice", "45.4408", "12.3155"}, {"Madrid", "40.4168", "-3.7038"},
            {"Barcelona", "41.3874", "2.1686"}, {"Baku", "40.4093", "49.8671"}, {"Kyiv", "50.4501", "30.5234"},
            {"Odesa", "46.4825", "30.7233"}, {"Dubai", "25.2048", "55.2708"}, {"Abu Dhabi", "24.4539", "54.3773"}};

    /** The city's centre, latitude and longitude; null for a city the catalogue doesn't place. */
    static double[] centre(String city) {
        for (String[] row : CITY_CENTRES) {
            if (row[0].equalsIgnoreCase(city)) {
                return new double[]{Double.parseDouble(row[1]), Double.parseDouble(row[2])};
            }
        }
        return null;
    }
}
