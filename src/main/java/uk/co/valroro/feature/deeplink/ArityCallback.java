/*
 * Lets one class stand in for many single-argument Kotlin functions. Each object carries an
 * integer id fixed at construction, and invoke casts its argument to the type the chosen target
 * expects and returns that target's result. The targets cover deep-link path handling, event
 * mapping and RSVP, event view-model logging and error callbacks, media session forwarding, and
 * archive and media item preparation. Because the class implements the raw Function1 type, nothing
 * checks at compile time that a caller passes the argument type its id needs.
 */
package uk.co.valroro.feature.deeplink;

import androidx.media3.common.MediaItem;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.event.data.EventDto;
import uk.co.valroro.feature.event.data.EventMapper;
import uk.co.valroro.feature.event.data.EventsDto;
import uk.co.valroro.feature.event.data.NetworkGetEvent;
import uk.co.valroro.feature.event.data.SetEventsRsvp;
import uk.co.valroro.feature.event.domain.Event;
import uk.co.valroro.feature.event.domain.IsLivestreamAvailable;
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged;
import uk.co.valroro.feature.event.ui.EventListViewModel;
import uk.co.valroro.feature.event.ui.EventsViewModel;
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;
import uk.co.valroro.feature.folder.data.ArchiveItemDownloader;
import uk.co.valroro.feature.folder.data.ArchiveRepository;
import uk.co.valroro.feature.folder.data.PrepareMediaItems;
import uk.co.valroro.feature.folder.domain.Folder;
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel;
import uk.co.valroro.feature.livestream.data.LiveStreamState;

// Shared Function1 implementation; the id selects which static callback is invoked.
public final class ArityCallback implements Function1 {
   /**
    * Set once in the constructor and never changed, so a given object always routes to the same
    * target.
    */
   public final int id;

   public ArityCallback(int id) {
      this.id = id;
   }

   /**
    * A wrong argument type for the id fails with ClassCastException at the cast, before the target
    * runs. For example, ArityCallback(7) must receive an EventsDto, which goes to
    * NetworkGetEvent.extractEventIds.
    */
   @Override
   public final Object invoke(Object arg) {
      switch (this.id) {
         case 0:
            return DeepLinkParams.paramsForPath((DeepLinkPath) arg);
         case 1:
            return DeepLinkParams.argumentsForPath((DeepLinkPath) arg);
         case 2:
            return DeepLinkParams.matchPath((DeepLinkPath) arg);
         case 3:
            return DeepLinkParams.routeForPath((DeepLinkPath) arg);
         case 4:
            return DeepLinkParams.parsePath((DeepLinkPath) arg);
         case 5:
            return DeepLinkParams.resolvePath((DeepLinkPath) arg);
         case 6:
            return EventMapper.extractGroup((EventDto.GroupRestrictions) arg);
         case 7:
            return NetworkGetEvent.extractEventIds((EventsDto) arg);
         case 8:
            return SetEventsRsvp.collectResponses((Object[]) arg);
         case 9:
            return SetEventsRsvp.button((Event) arg);
         case 10:
            return SetEventsRsvp.eventId((Event) arg);
         case 11:
            // The Map is cast raw, so its key and value types are not checked here.
            return IsLivestreamAvailable.fromMap((Map) arg);
         case 12:
            return OnEventRsvpChanged.fromArguments((DeepLinkArguments) arg);
         case 13:
            return EventListViewModel.rsvpChangeErrorCallback((Throwable) arg);
         case 14:
            return EventsViewModel.getReminderLabel((Long) arg);
         case 15:
            return EventsViewModel.onAvailabilityPollError((Throwable) arg);
         case 16:
            return EventsViewModel.onLivestreamAvailableLogged((Boolean) arg);
         case 17:
            return EventsViewModel.onLiveStreamStatusLogged((LiveStreamState) arg);
         case 18:
            return EventsViewModel.onRsvpChangedError((Throwable) arg);
         case 19:
            return EventsViewModel.onLiveStreamPresenceLogged((Integer) arg);
         case 20:
            return EventsViewModel.onControlV2ObserveError((Throwable) arg);
         case 21:
            return ApiMediaLibrarySessionCallback.forwardError((Throwable) arg);
         case 22:
            return ApiMediaLibrarySessionCallback.forwardAddMediaItems((List) arg);
         case 23:
            return ApiMediaLibrarySessionCallback.forwardCopyItems((List) arg);
         case 24:
            return ArchiveItemDownloader.processItems((List) arg);
         case 25:
            return ArchiveRepository.delegateMarkAsLanding((Folder) arg);
         case 26:
            return PrepareMediaItems.hasPlaybackUri((MediaItem) arg);
         case 27:
            return PrepareMediaItems.arrayToList((Object[]) arg);
         // The only case that passes its argument uncast, leaving all type handling to
         // asMediaItem.
         case 28:
            return PrepareMediaItems.asMediaItem(arg);
         // Catches every id outside 0 to 28, including negative ones. An unknown id is therefore
         // routed to ArchiveViewModel.logAssetError and needs a Throwable argument, rather than
         // failing fast.
         default:
            return ArchiveViewModel.logAssetError((Throwable) arg);
      }
   }
}
