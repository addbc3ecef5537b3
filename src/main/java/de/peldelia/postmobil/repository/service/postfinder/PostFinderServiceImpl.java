/*
 * Loads details for a post finder location. loadDetails sends an asynchronous Retrofit request by
 * item type and id. On success it notifies the listener, saves the item through the DAO and turns
 * the body into PostFinderItemDetails, posted as a sticky EventBus event; an error response or
 * failure posts a PostFinderItemHolder with the bare item instead. Opening hour rows become a map
 * from day index ("Mo" is 0, "So" is 6) to lists of minute-of-day values, where a row with empty
 * days inherits the previous row's day range. Dependencies come from a new RepoComponentSource in
 * an instance initializer, so each instance fetches its own.
 */
package de.peldelia.postmobil.repository.service.postfinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.dao.PostFinderItemDao;
import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;
import de.peldelia.postmobil.repository.fachklassen.PostFinderItemDetails;
import de.peldelia.postmobil.repository.util.model.PostFinderItemDetailsHolder;
import de.peldelia.postmobil.repository.util.model.PostFinderItemHolder;

import io.swagger.client.api.PostfinderApi;
import io.swagger.client.model.OpeningHour;
import io.swagger.client.model.OpeningHours;
import io.swagger.client.model.Postfinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PostFinderServiceImpl implements PostFinderService {
	/**
	 * A day's position in this list is the index used as map key; a name not in the list yields
	 * -1.
	 */
	private static final List<String> WEEKDAYS =
			Arrays.asList("Mo", "Di", "Mi", "Do", "Fr", "Sa", "So");

	private PostFinderItemListener listener;

	private final PostfinderApi postFinderApi;
	private final EventBus eventBus;
	private final PostFinderItemDao postFinderDao;

	{
		// Runs before any constructor body, so all three dependencies are set for every instance.
		RepoComponentSource source = new RepoComponentSource();
		postFinderApi = source.getConfigComponent().getApiClient();
		eventBus = source.getSharedUiComponent().getEventBus();
		postFinderDao = source.getPreferenceStore().getDatabaseAccess();
	}

	@Override
	public void loadDetails(final PostFinderItem item) {
		Call<Postfinder> details =
				postFinderApi.getPostfinder(item.getType().toString(), String.valueOf(item.getId()),
						"de", null);

		details.enqueue(new Callback<Postfinder>() {
			@Override
			public void onResponse(Call<Postfinder> call, Response<Postfinder> response) {
				if (response.isSuccessful()) {
					// The listener gets the item as passed in, before it is saved and before the
					// details event is posted; with no listener set, only the save and the event
					// happen.
					if (PostFinderServiceImpl.this.listener != null) {
						PostFinderServiceImpl.this.listener.onDetailsLoaded(item);
					}
					postFinderDao.save(item);
					handleResponse(response, item);
				} else {
					Timber.e("Error in server communication! Response code %s", response.code());
					// Subscribers receive the item without details, so a failed response still
					// produces an event.
					eventBus.postSticky(new PostFinderItemHolder(item));
				}
			}

			@Override
			public void onFailure(Call<Postfinder> call, Throwable throwable) {
				// Cancelled calls end silently, with no log and no event.
				if (!call.isCanceled()) {
					Timber.e(throwable, "Error in server communication!");
					eventBus.postSticky(new PostFinderItemHolder(item));
				}
			}
		});
	}

	@Override
	public void setListener(PostFinderItemListener listener) {
		this.listener = listener;
	}

	private void handleResponse(Response<Postfinder> response, PostFinderItem item) {
		OpeningHours timeInfo = response.body().getTimeInfo();
		List<String> services = response.body().getServices();
		List<String> information = response.body().getInformation();
		String typeText = response.body().getTypeText();
		String info = response.body().getInfo();

		boolean hasWheelchairAccess = hasWheelchairAccess(information);
		boolean hasParkingNearby = hasParkingNearby(information);
		Map<Integer, ArrayList<Integer[]>> map = parseOpeningHours(timeInfo);

		PostFinderItemDetails details = new PostFinderItemDetails(item, map, services,
				hasWheelchairAccess, hasParkingNearby, typeText, info);

		eventBus.postSticky(new PostFinderItemDetailsHolder(details));
	}

	private boolean hasWheelchairAccess(List<String> infos) {
		for (String info : infos) {
			if (info.equalsIgnoreCase("Behindertengerechter Zugang")) {
				return true;
			}
		}
		return false;
	}

	private boolean hasParkingNearby(List<String> infos) {
		for (String info : infos) {
			if (info.equalsIgnoreCase("Parkplatz in der Nähe")) {
				return true;
			}
		}
		return false;
	}

	private Map<Integer, ArrayList<Integer[]>> parseOpeningHours(OpeningHours openingHours) {
		HashMap<Integer, ArrayList<Integer[]>> map = new HashMap<>();
		int tmpFrom = -1;
		int tmpTo = -1;

		for (OpeningHour hour : openingHours.getRows()) {
			// A row with an empty day text reuses the previous row's range through tmpFrom and
			// tmpTo; e.g. rows ("Mo-Fr", "09:00-12:00") then ("", "14:00-18:00") put both
			// intervals on days 0 to 4.
			String dayRange = hour.getDays().length() > 0 ? hour.getDays() : "";
			int from = -1;
			int to = -1;

			// "täglich" covers all seven days, 0 to 6, and also becomes the range later empty rows
			// inherit.
			if ("täglich".equals(dayRange)) {
				tmpFrom = from = 0;
				tmpTo = to = 6;
			} else if (dayRange.contains("-")) {
				String[] split = dayRange.split("-");
				tmpFrom = dayIndex(split[0]);
				tmpTo = dayIndex(split[1]);

				from = tmpFrom;
				to = tmpTo;
			} else if ("".equals(dayRange)) {
				from = tmpFrom;
				to = tmpTo;
			} else {
				// A single day name sets both ends to its index, e.g. "Sa" gives 5 to 5.
				tmpTo = tmpFrom = dayIndex(dayRange);
				from = to = tmpFrom;
			}

			Integer start;
			Integer end;

			// All-day opening is stored as 0 to 1439 minutes.
			if ("durchgängig geöffnet".equals(hour.getHours())) {
				start = 0;
				end = 23 * 60 + 59;
			} else if (hour.getHours().contains("-")) {
				String[] split = hour.getHours().split("-");
				start = parseMinutes(split[0]);
				end = parseMinutes(split[1]);
			} else {
				// A time without a dash is kept as a single value, marked by end -1.
				start = parseMinutes(hour.getHours());
				end = -1;
			}

			addHours(map, from, to, start, end);
		}
		return map;
	}

	private void addHours(Map<Integer, ArrayList<Integer[]>> map, int from, int to, Integer start,
							Integer end) {
		// Both ends are inclusive, and each day's list keeps the rows in response order.
		for (int i = from; i <= to; i++) {
			ArrayList<Integer[]> integers = map.get(i);
			if (integers == null) {
				integers = new ArrayList<>();
			}
			// an end of -1 stands for a single time instead of a range
			integers.add(end == -1 ? new Integer[]{start} : new Integer[]{start, end});
			map.put(i, integers);
		}
	}

	private int dayIndex(String day) {
		return WEEKDAYS.indexOf(day.trim());
	}

	/**
	 * Converts "HH:MM" to minutes since midnight, e.g. "09:30" gives 9 * 60 + 30 = 570; a value
	 * without a colon makes split[1] throw, and non-numeric parts throw NumberFormatException.
	 */
	private Integer parseMinutes(String time) {
		String[] split = time.split(":");
		Integer hours = Integer.valueOf(split[0].trim());
		Integer minutes = Integer.valueOf(split[1].trim());

		return hours * 60 + minutes;
	}
}
