package com.tencent.news.sports.view.matchdetail;

/**
 * Runnable that defers updateInfo on the captured wrapper; the wrapper stays referenced until this
 * task is run or dropped.
 */
class SportsMatchDetailInfoWrapper$3
  implements Runnable
{
  final SportsMatchDetailInfoWrapper this$0;
  
  SportsMatchDetailInfoWrapper$3(SportsMatchDetailInfoWrapper paramSportsMatchDetailInfoWrapper)
  {
    this.this$0 = paramSportsMatchDetailInfoWrapper;
  }
  
  @Override
  public void run()
  {
    this.this$0.updateInfo();
  }
}
