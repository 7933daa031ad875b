/*
 * A Function1 holding only an integer kind that selects one of fifteen unrelated conversions. Each
 * branch casts the argument to the type its static helper needs and returns that helper's result.
 * The branches cover login responses, paging load states, a dispatcher factory, permission
 * results, PubNub key and configuration lookups, and PubNub metadata results. MappingFunction
 * kinds 3, 4 and 10 cast their function to this type.
 */
package uk.co.valroro.lib.network;

import androidx.paging.LoadState;

import com.pubnub.api.models.consumer.objects_api.uuid.PNGetAllUUIDMetadataResult;
import com.pubnub.internal.endpoints.objects_api.uuid.GetUUIDMetadataImpl;
import com.pubnub.internal.endpoints.objects_api.uuid.RemoveUUIDMetadataImpl;
import com.pubnub.internal.endpoints.objects_api.uuid.SetUUIDMetadataImpl;
import com.pubnub.internal.endpoints.presence.SetStateImpl;
import com.pubnub.internal.models.consumer.objects.PNRemoveMetadataResult;
import com.pubnub.internal.models.consumer.objects.uuid.PNUUIDMetadataArrayResult;
import com.pubnub.internal.models.consumer.objects.uuid.PNUUIDMetadataResult;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.lib.pagination.LayoutFactories;
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;
import uk.co.valroro.lib.pagination.PagingDataDispatchers;
import uk.co.valroro.lib.permission.PermissionRequest;
import uk.co.valroro.lib.pubnub.FetchPubNubKey;
import uk.co.valroro.lib.pubnub.PubNubContext;

public final class ResultMapper implements Function1 {
    public final int kind;

    public ResultMapper(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke(Object value) {
        // The switch has no default. Kinds 0 to 13 return from their own case, and any other value
        // leaves the switch and passes the argument, uncast, to SetStateImpl.b.
        switch (kind) {
            case 0: {
                return RefreshToken.forwardLoginToken((LoginResponseDto) value);
            }
            case 1: {
                return LayoutFactories.errorMessageOf((Throwable) value);
            }
            case 2: {
                // Kinds 2 to 5 all take a LoadState but call four different helpers, so
                // renumbering them changes which check a caller receives.
                return LoadStateAdapterFactory.isErrorState((LoadState) value);
            }
            case 3: {
                return LoadStateAdapterFactory.isErrorLoadState((LoadState) value);
            }
            case 4: {
                return LoadStateAdapterFactory.isLoadingLoadState((LoadState) value);
            }
            case 5: {
                return LoadStateAdapterFactory.isLoadingState((LoadState) value);
            }
            case 6: {
                return PagingDataDispatchers.invokeDispatcherFactory((Function0) value);
            }
            case 7: {
                return PermissionRequest.accept((Map) value);
            }
            case 8: {
                return FetchPubNubKey.extractPublishKey((FetchPubNubKey.PubnubKeyResponseDto) value);
            }
            case 9: {
                return PubNubContext.Factory.resolvePubNubConfig((Configuration) value);
            }
            case 10: {
                // Kinds 10 to 13 convert PubNub result objects. Kinds 11 and 13 both take a
                // PNUUIDMetadataResult but route to different classes.
                return PNGetAllUUIDMetadataResult.from((PNUUIDMetadataArrayResult) value);
            }
            case 11: {
                return GetUUIDMetadataImpl.a((PNUUIDMetadataResult) value);
            }
            case 12: {
                return RemoveUUIDMetadataImpl.a((PNRemoveMetadataResult) value);
            }
            case 13: {
                return SetUUIDMetadataImpl.a((PNUUIDMetadataResult) value);
            }
        }
        return SetStateImpl.b(value);
    }
}
