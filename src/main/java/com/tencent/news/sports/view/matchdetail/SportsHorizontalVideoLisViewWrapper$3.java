package com.tencent.news.sports.view.matchdetail;

/**
 * Runnable that defers a call to updateView on the captured MatchDetailViewTag until whoever runs
 * it.
 */
class SportsHorizontalVideoLisViewWrapper$3
  implements Runnable
{
  final MatchDetailViewTag this$0;
  
  SportsHorizontalVideoLisViewWrapper$3(MatchDetailViewTag paramMatchDetailViewTag)
  {
    this.this$0 = paramMatchDetailViewTag;
  }
  
  @Override
  public void run()
  {
    this.this$0.updateView();
  }
}
