/*
 * Packs four stored objects and an integer kind into one no-argument function value covering three
 * unrelated actions. invoke casts the slots to the chosen branch's types and returns the handler's
 * result, so every input comes from the constructor.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.member.ui.list.MemberListEntry
import uk.co.valroro.feature.member.ui.list.MembersFragmentVM
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel
import kotlin.jvm.internal.Ref

// Shared no-argument callback: kind 0 clears the delete dialog state,
// kind 1 acts on a member list entry, any other kind reloads the group feed.
class DeleteFlowSupplier(val `$dialogId`: Any, val `$maxEmailLength`: Any, val `$emailEditText`: Any, val `$emailErrorTextView`: Any, val kind: Int) : () -> Any?  {
   /**
    * Kinds 0 and 1 are matched exactly; any other value, negatives included, reloads the feed.
    */
   override fun invoke(): Any? = when (kind) {
      // Every slot here is a Ref.ObjectRef cell, so the handler receives the cells themselves and
      // sees their contents at call time, not as they were when this object was made.
      0 -> DeletePageDialogs.clearTextWatcher(this.`$dialogId` as Ref.ObjectRef<*>,
                                              this.`$maxEmailLength` as Ref.ObjectRef<*>,
                                              this.`$emailEditText` as Ref.ObjectRef<*>,
                                              this.`$emailErrorTextView` as Ref.ObjectRef<*>)
      // $emailEditText and $emailErrorTextView are both cast to String, so swapping them still
      // passes the casts and goes unnoticed at run time; the default branch casts
      // $emailErrorTextView with a star projection, which checks only that it is a
      // MutableLiveData.
      1 -> MembersFragmentVM.handleMemberEntry(this.`$dialogId` as MembersFragmentVM,
                                               this.`$maxEmailLength` as MemberListEntry,
                                               this.`$emailEditText` as String,
                                               this.`$emailErrorTextView` as String)
      else -> GroupFeedViewModel.reloadFeed(this.`$dialogId` as Group,
                                            this.`$maxEmailLength` as SortType,
                                            this.`$emailEditText` as GroupFeedViewModel,
                                            this.`$emailErrorTextView` as MutableLiveData<*>)
   }
}
