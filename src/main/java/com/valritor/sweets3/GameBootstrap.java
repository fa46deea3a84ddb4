/*
 * Sets up the game's shared static state in two steps. First, cinemaInitGlobals clears platform,
 * graphics, audio, input and store handles to null, zero or false, and fills the ten-language text
 * tables, the RGB colour triples and the coin-pack data. Then cinemaUpdate builds the starter
 * object and loads level data. Both methods take no arguments and return 0, so they share state
 * only through static fields. Several later statements alias arrays made earlier, so the order of
 * the assignments matters. Running cinemaInitGlobals after cinemaUpdate would put Game.frame back
 * to 60 and Game.app back to null.
 */
package com.valritor.sweets3;

/**
 * Abstract with only static members, so it is never instantiated and is used purely as a holder
 * for these two entry points and their fields.
 */
abstract class GameBootstrap {
	// Initializes the game's global state and localized strings.
	public static int cinemaInitGlobals() {
		
		// Starts at 60 here; cinemaUpdate later overwrites it with 30.
		Game.frame = 60;
		Platform.app = null;
		Platform.delegate = null;
		// Platform.game takes whatever Platform.getInstance returns, and that call comes after the
		// app and delegate handles above have been set to null.
		Platform.game = Platform.getInstance();
		Game.app = null;
		// SaveData.load is called on every run of this method, and its result replaces
		// Game.inputHandler each time.
		Game.inputHandler = SaveData.load();
		Base64.decodeTable = Helpers.base64Lookup;
		// The 64 characters are listed in order, so a character's position is its 6-bit value: 'A'
		// is 0, 'a' is 26, '0' is 52 and '/' is 63.
		Base64.alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
		LevelStore.session = null;
		// -1 lies outside the 0 to 9 range of the ten-entry language tables set below, so it can't
		// index them until something assigns a real language.
		Game.languageIndex = -1; 
		LevelStore.progress = null;
		Graphics.defaultBatch = null;
		Graphics.state = new BatchState().self();
		SpriteSheet.filterMode = 0;
		Audio.backend = null;
		Input.handler = null;
		Platform.screenWidth = 0;
		Platform.screenHeight = 0;
		// An empty array rather than null, so a loop over it runs zero times and reading its
		// length gives 0 without a null check.
		Platform.sizes = new Size[0];
		Platform.selectedSize = null;
		Graphics.currentBatch = null;
		// Index 0 has no element while Platform.sizes is still the empty array above, so it is
		// only usable once that array is filled.
		Platform.sizeIndex = 0;
		Game.soundManager = null;
		Game.dragThreshold = 0f;
		Game.currentScreen = null;
		Game.activeIndex = 4;
		Game.paused = false;
		Game.resourceLoader = new ElementList().clear();
		EventDispatcher.activeSource = null;
		EventDispatcher.sources = new EntityList().init();
		EntityList.emptyItem = null;
		Game.muted = false;
		ratingMode = 0;
		// A fixed value, the same after every call of this method.
		Rand.seed = 1234;
		musicTrack = "";
		session = null;
		// The ad feed's address is a setting: runs and tests here point it at the local feed stand-in.
		AdManager.baseUrl = System.getProperty("sweets3.adfeed", "https://apps.gamestudio.example/adfeed/");
		enabled = false;
		Sorter.comparator = new ItemComparator().init();
		Game.textureBank = new ImageCache().reset();
		Color.sand = new int[] { 249, 232, 184 };
		// One flag per language, in the order of Game.levelNames below: en, fr, ru, es and de are
		// 1, while pt, it, zh, ja and ko are 0.
		LevelStore.languageEnabled = new int[] { 1, 1, 1, 1, 0, 1, 0, 0, 0, 0 };
		// This order defines the index shared by every ten-entry language table here; index 2 is
		// "ru", which matches "Русский" in Constants.languageNames and "ИГРАТЬ" in
		// Constants.playLabels.
		Game.levelNames = new String[] {"en","fr","ru","es","pt","de","it","zh","ja","ko"};
		Display.textColor = Helpers.defaultColor;
		Constants.languageNames =  new String[] { "English", "Français", "Русский", "Español", "Português", "Deutsch", "Italiano", "中文", "日本語", "한국어"};
		Display.white = new int[] { 255, 255, 255 };
		Scale.factor = 1.0f;
		FontSet.regular = null;
		lightFont = null;
		FontSet.heavy = null;
		LevelStore.levelMap = new ItemMap().init();
		Game.worldNames = new String[] { "e", "f", "r", "s", "p", "g", "i", "c", "j", "k" };
		// Languages flagged 0 in LevelStore.languageEnabled get a count of 0, and the others get
		// 40. For example, index 4 ("pt") is 0 in both arrays even though Portuguese strings exist
		// in the tables.
		LevelStore.levelCounts = new int [] { 40, 40, 40, 40, 0, 40, 0, 0, 0, 0 };
		Constants.playLabels =  new String[] { "PLAY", "JOUER", "ИГРАТЬ", "JUGAR", "JOGAR", "SPIEL", "GIOCARE", "玩", "遊ぶ", "플레이"};
		// The zh, ja and ko slots here are empty strings, as they are in several other tables, so
		// text drawn from these entries comes out blank for indices 7 to 9.
		Constants.settingsLabels =  new String[] { "SETTINGS", "PARAMÈTRES", "НАСТРОЙКИ", "CONFIGURACIÓN", "CONFIGURAÇÃO", "EINSTELLUNGEN", "IMPOSTAZIONI", "", "", ""};
		Display.silver = new int[] { 192, 192, 192 };
		Color.cream = new int[] { 254, 246, 205 };
		Color.brown = new int[] { 96, 57, 19 };
		Constants.soundVolumeLabels =  new String[] { "Sound volume", "Volume du son", "Громкость звука", "Volumen de sonido", "Volume do som", "Lautstärke", "Volume del suono", "", "", ""};
		Constants.musicVolumeLabels =  new String[] { "Music volume", "Volume de la musique", "Громкость музыки", "Volumen de la música", "Volume da música", "Musiklautstärke", "Volume della musica", "", "", ""};
		Display.darkGray = new int[] { 96, 96, 96 };
		Display.lightGray = new int[] { 224, 224, 224 };
		Display.charcoal = new int[] { 64, 64, 64 };
		Constants.installLabels =  new String[] { "INSTALL", "INSTALLEZ", "УСТАНОВИТЬ", "INSTALAR", "INSTALAR", "INSTALLIEREN", "INSTALLARE", "安装", "インストールする", "설치"};
		// The four-entry arrays LevelStore.scores, LevelStore.levelNames, LevelStore.titles and
		// each row of GameScreen.packNames line up by index. For example, index 2 gives 2500,
		// "com.valritor.sweets3.many", "9.99" and "MANY COINS".
		LevelStore.scores = new int[] {300, 1000, 2500, 5500};
		
		LevelStore.levelNames = new String[] {
			"com.valritor.sweets3.some",
			"com.valritor.sweets3.more",
			"com.valritor.sweets3.many",
			"com.valritor.sweets3.fortune"
		};
		PurchaseStore.instance = null;
		helper = new NotificationScheduler();
		clickSound = 0;
		LevelStore.hearts = 24;
		LevelStore.stars = 25;
		GameScreen.bonusDeliveredLabels =  new String[] { "Bonus coins delivered", "Jetons bonis livrés", "Призовые монеты готовы", "Recibiste un bono", "Você recebeu um bônus", "Sie erhielten einen Bonus", "Hai ricevuto un bonus", "", "", ""};
		GameScreen.collectPrizeLabels =  new String[] { "Touch to collect your prize.", "Appuyer pour collecter votre prix.", "Нажмите чтобы получить приз.", "Toque aquí para recoger su premio.", "Toque aqui para recolher o seu prémio.", "Tippen Sie hier, um Ihren Preis zu sammeln.", "Toccare qui per ritirare il premio.", "", "", ""};
		Constants.pleaseWaitLabels = new String[] {
			"please wait",
			"chargement en cours",
			"подождите пожалуйста",
			"espere por favor",
			"aguarde por favor",
			"bitte warten",
			"attendere prego",
			"请稍候",
			"お待ちください",
			"잠시 기다려 주십시오"
		};
		LevelStore.defaultCoins = 50;
		Constants.bonusLabels = new String[] {
			"BONUS",
			"BONUS",
			"ПРИЗ",
			"BONUS",
			"BONUS",
			"BONUS",
			"BONUS",
			"奖励",
			"ボーナス",
			"보너스"
		};
		
		Constants.thanksLabels = new String[] {
			"Thank you for playing!",
			"Merci de jouer!",
			"Спасибо! Заходите почаще.",
			"Gracias a jugar!",
			"Obrigado a jogar!",
			"Vielen Dank zu spielen!",
			"Grazie di giocare!",
			"",
			"",
			""
		};
		Constants.levelLabels = new String[] { "level", "niveau", "уровень", "nivel", "nível", "Ebene", "livello", "等级", "レベル", "레벨" };
		Constants.solvedLabels = new String[] { "solved", "complété", "решено", "resuelto", "resolvido", "gelöst", "risolto", "已解答", "解決済み", "해결" };
		// The zh entry is "/" rather than a word, so a phrase built as number, this label, number
		// reads like "3 / 40" in that language.
		Constants.ofLabels = new String[] { "of", "sur", "из", "de", "de", "von", "di", "/", "の", "의" };
		Color.green = new int[] { 135, 161, 76 };
		// Assigns the same array object, so changing an element through Color.white also changes
		// Display.white.
		Color.white = Display.white;
		GameScreen.hiddenWordLabels =  new String[] { "hidden word", "mot caché", "скрытое слово", "palabra oculta", "palavra oculta", "verborgenes Wort", "parola nascosta", "", "", ""};
		// Each language row has three entries, and the first two are identical in every row.
		GameScreen.buttonLabels =  new String[][] {
			new String[] { "REVEAL", "REVEAL", "SHUFFLE" },
			new String[] { "DÉVOILER", "DÉVOILER", "MÉLANGER" },
			new String[] { "ПОКАЗАТЬ", "ПОКАЗАТЬ", "ПЕРЕТАСОВАТЬ" },
			new String[] { "REVELAR", "REVELAR", "MEZCLAR" },
			new String[] { "MOSTRAR", "MOSTRAR", "MISTURAR" },
			new String[] { "ZEIGEN", "ZEIGEN", "MISCHEN" },
			new String[] { "RIVELARE", "RIVELARE", "MESCOLARE" },
			new String[] { "显示", "显示", "重置" },
			new String[] { "表示する", "表示する", "シャッフルする" },
			new String[] { "표시하기", "표시하기", "섞기" }
		};
		// A one-element array, so only index 0 is valid; LevelStore.levelTimes below has the same
		// shape.
		LevelStore.scoreSteps = new int[] { 25 };
		Constants.hintLabels = new String[] { "hint", "indice", "подсказка", "pista", "pista", "Hinweis", "indizio", "提示", "ヒント", "힌트" };
		
		Constants.unlockedLabels = new String[] {
			"next level is unlocked",
			"le prochain niveau est maintenant débarré",
			"следующий уровень теперь открыт",
			"el próximo nivel ya está disponible",
			"próximo nível está desbloqueado",
			"nächste Stufe ist nun freigeschaltet",
			"Il livello successivo è ora sbloccato",
			"下一等级已解锁",
			"次のレベルがアンロックされました",
			"다음 레벨이 잠금해제됩니다."
		};
		Constants.getCoinsLabels =  new String[] { "GET COINS", "COMMANDER", "ЕЩЕ МОНЕТ", "PEDIR MONEDAS", "ADQUIRIR CRÉDITOS", "MÜNZEN HOLEN", "RICEVERE MONETE", "获得硬币", "コインをゲット", "코인 받기"};
		LevelStore.titles = new String[] { "1.99", "4.99", "9.99", "19.99" };
		GameScreen.packNames = new String[][] {
			new String[] { "SOME COINS", "MORE COINS", "MANY COINS", "FORTUNE" },
			new String[] { "BRONZE", "ARGENT", "OR", "FORTUNE" },
			new String[] { "НЕМНОГО", "БОЛЬШЕ", "МНОГО", "СО ВКУСОМ" },
			new String[] { "UNAS MONEDAS", "MÁS MONEDAS", "MUCHAS MONEDAS", "FORTUNA" },
			new String[] { "BRONZE", "PRATA", "OURO", "SORTE" },
			new String[] { "EINIGE MÜNZEN", "MEHR MÜNZEN", "VIELE MÜNZEN", "VERMÖGEN" },
			new String[] { "BRONZO", "ARGENTO", "ORO", "FORTUNA" },
			new String[] { "一些硬币", "更多硬币", "很多硬币", "超多硬币" },
			new String[] { "何枚かのコイン", "より多くのコイン", "沢山のコイン", "財産" },
			new String[] { "일부 코인", "추가 코인", "많은 코인", "재산" }
		};
		
		Constants.forLabels = new String[] { "for", "pour", "за", "por", "por", "für", "per", "只要", "するために", "다음에 대한"};
		// The badges follow the pack order in GameScreen.packNames, with empty strings where a
		// pack has no badge. For example, English marks index 1 "MOST POPULAR" and index 3 "BEST
		// VALUE", while the zh, ja and ko rows are all empty.
		GameScreen.packBadges = new String[][] {
			new String[] { "","MOST POPULAR","","BEST VALUE" },
			new String[] { "","PLUS POPULAIRE","","MEILLEURE VALEUR" },
			new String[] { "", "ПОЛЬЗУЕТСЯ СПРОСОМ", "", "ДЕШЕВО И" },
			new String[] { "", "MÁS POPULAR","","MEJOR VALOR" },
			new String[] { "", "MAIS POPULAR", "", "MELHOR VALOR" },
			new String[] { "", "POPULÄRSTE WAHL", "", "BESTEN WERT" },
			new String[] { "", "PIÙ POPOLARE","","SCELTA MIGLIORE" },
			new String[] { "","","","" },
			new String[] { "","","","" },
			new String[] { "","","","" }
		};
		Constants.freeLabels = new String[] { "free", "gratuit", "даром", "gratuito", "grátis", "kostenlos", "gratis", "免费", "フリー", "무료"};
		Display.red = new int[] { 255, 0, 0 };
		adCountdown = 7;
		Constants.coinsLabels = new String[] { "coins", "pièces", "монет", "monedas", "créditos", "Münzen", "monete", "硬币", "コイン", "코인"};
		Constants.remindLaterLabels = new String[] { "remind me later", "le rappeler plus tard", "напомни позже", "recordarlo más tarde", "lembrar depois", "erinnern Sie mich später", "ricorda in seguito", "稍后提醒我", "後で通知してください", "나중에 알림" };
		networkAds = false;
		adFrequency = 7;
		// Eight slots that pair by index with storePackages below. Slots 1 to 3 pair a prefix with
		// the "com.valritor.sweets3" package, and slots 0 and 6 are empty in both arrays.
		storeUrlPrefixes = new String[] {
			"",
			"market://details?id=",
			"amzn://apps/android?p=",
			"market://details?id=",
			"itms-apps://itunes.apple.com/app/id",
			"com.bn.sdk.shop.details",
			"",
			"zune:navigate?appId="
		};
		Easing2.initialized = false;
		// This creates 31 empty slots, all null, with Easing2.initialized still false.
		Easing2.easings = new Easing[31];
		Color.pillImages = new String[] { "images/pill_red.png", "images/pill_green.png", "images/pill_purple.png" };
		// adFrequency, adCountdown and colCount are all 7, so code that swaps them gives the same
		// result only while they stay equal.
		colCount = 7;
		Color.orange = new int[] { 254, 151, 33 };
		Color.darkOrange = new int[] { 195, 111, 21 };
		// Roles: sand screens, cream panels, orange bars, brown text, dark orange captions.
		Color.background = Color.sand;
		Color.panel = Color.orange;
		Color.panelColor = Color.cream;
		Color.dialogFill = Color.cream;
		Color.foreground = Color.brown;
		Color.textColor = Color.brown;
		Color.textTint = Color.brown;
		Color.dialogText = Color.brown;
		Color.coinText = Color.brown;
		Color.primary = Color.darkOrange;
		Color.circleColor = Color.orange;
		Color.circleShadowColor = Color.darkOrange;
		tileTypes = 6;
		dingSound = 9;
		// The wheel's letter sound: jump, the one GameScene turns down after the first board.
		letterSound = 5;
		LevelStore.levelTimes = new int[] { 25 };
		// The es, pt and de rows hold five phrases and the others hold four, so a pick from a row
		// has to stay below that row's own length, not a fixed 4 or 5.
		Constants.praiseLabels =  new String[][] {
			new String[] { "Excellent!", "Perfect!", "Well done!", "Good job!" },
			new String[] { "Excellent!", "Parfait!", "Félicitations!", "Bravo!" },
			new String[] { "Отлично!", "Замечательно!", "Успех!", "Браво!" },
			new String[] { "¡Excelente!", "¡Correcto!", "¡Perfecto!", "¡Muy bien!", "¡Qué bien!" },
			new String[] { "Excelente!", "Correto!", "Perfeito!", "Muito bem!", "Bravo!" },
			new String[] { "Ausgezeichnet!", "Richtig!", "Perfekt!", "Gut gemacht!", "Good job!" },
			new String[] { "Eccellente!", "Perfetto!", "Congratulazione!", "Brava!" },
			new String[] { "太棒了！", "完美！", "很好！", "不错！" },
			new String[] { "素晴らしい！", "パーフェクト！", "お見事！", "よくできました！" },
			new String[] { "멋집니다!", "완벽합니다!", "잘했습니다!", "우수합니다!" }
		};
		storePackages = new String[] { "", "com.valritor.sweets3", "com.valritor.sweets3", "com.valritor.sweets3", "", "", "", "" };
		trialMode = false;
		Constants.rateRequestLabels = new String[] {
			"If you like this game,\nplease rate it",
			"Si vous aimez ce jeu,\ns.v.p. donnez-nous votre opinion",
			"Если игра понравилась, напиши отзыв",
			"Si les gusta este juego, por favor, denos su opinión",
			"Se você curte esse jogo, por favor avalie",
			"Wenn Ihnen dieses Spiel spass macht, bewerten Sie es",
			"Se ti piace questo gioco,\nper favore dacci il tuo commento",
			"如果您喜欢这个游戏，\n请为它评分",
			"このゲームをお楽しみいただけましたら、\n評価をお願いいたします",
			"이 게임이 마음에 드시면, 평가해 주세요"
		};
		// Each entry carries a %1 marker where the coin amount appears in the sentence. Some
		// entries begin with a line break and others with a space, to suit the text placed before
		// them.
		Constants.rateRewardLabels =  new String[] {
			"\nand receive\nextra %1 coins.",
			"\net recevez\n%1 pièces de plus.",
			" и получи %1 монет!",
			" y reciben %1 monedas suplementarias.",
			" e receba %1 créditos extras.",
			" und erhalten Sie %1 extra Münzen.",
			" e ricevere un extra di %1 monete.",
			"\n并获得额外的%1个硬币。",
			"\n評価いただくと、\nコインを%1枚獲得していただけます",
			" 그리고 추가 %1개의 코인을 받을 수 있습니다."
		};
		Constants.opinionLabels =  new String[] {
			".\nYour opinion matters!",
			".\nVotre opinion est important!",
			".\nТвое мнение очень важно!",
			".\n¡Su opinión es muy importante!",
			".\nSua opinião é importante!",
			".\nIhre Meinung ist uns wichtig!",
			".\nLa tua opinione è importante!",
			"。\n您的意见很重要！",
			"また是非、\n皆様のご意見をお聞かせください",
			". 여러분의 의견은 소중합니다!"
		};
		Constants.rateLabels = new String[] { "RATE", "CRITIQUER", "ОТЗЫВ", "CRITICAR", "AVALIAR", "BEWERTEN", "CRITICARE", "评分", "評価する", "평가"};
		Constants.closeLabels = new String[] { "CLOSE", "FERMER", "ЗАКРЫТЬ", "CERRAR", "ENCERRAR", "SCHLIESSEN", "TERMINARE", "关闭", "閉じる", "닫기"};
		Constants.successLabels = new String[] { "SUCCESS", "SUCCÈS", "УСПЕШНО", "ÉXITO", "PARABÉNS", "ERFOLG", "SUCCESSO", "成功", "成功しました", "성공"};
		// Every language row holds five messages in the same order: thanks, cancelled,
		// unavailable, disabled, request error.
		Constants.purchaseMessages =  new String[][] {
			new String[] { "Thank you for your purchase", "Purchase is cancelled", "Service is unavailable", "In-app purchases are disabled", "Purchase request error" },
			new String[] { "Merci pour votre achat", "Votre achat est annulé", "Service non disponible", "Les achats internes sont hors service", "Demande d'achat erreur" },
			new String[] { "Спасибо за покупку", "Покупка отменена", "Сервис недоступен", "Магазин недоступен", "Ошибка при запросе" },
			new String[] { "Gracias por su compra", "Compra anulada", "El servicio no está disponible", "Las compras están fuera de servicio", "Error en el pedido" },
			new String[] { "Obrigado pela compra", "Sua compra foi cancelada", "Serviço está indisponível", "Compras internas estão desativadas", "Erro no processamento da compra" },
			new String[] { "Vielen Dank für Ihren Kauf", "Kauf ist abgebrochen", "Dienst ist nicht verfügbar", "In-app-Kauf nicht aktiviert", "Kaufanfrage Fehler" },
			new String[] { "Grazie per il vostro acquisto", "Il tuo acquisto viene annullato", "Servizio non disponibile", "Acquisti interni sono spenti", "Errore di richiesta di acquisto" },
			new String[] { "感谢您的购买", "购买已取消", "服务不可用", "应用内购买已被禁用", "购买请求错误" },
			new String[] { "ご購入ありがとうございます", "購入がキャンセルされました", "サービスをご利用いただけません", "アプリ内購入は無効に設定されています", "購入リクエスト エラー" },
			new String[] { "구매해주셔서 감사합니다.", "구매가 취소됩니다.", "서비스를 사용할 수 없습니다", "인앱 구매를 사용할 수 없습니다", "구매 요청 오류"}
		};
		coinsSound = 6;
		Constants.cancelledLabels = new String[] { "CANCELLED", "ANNULER", "ОТМЕНА", "ANULAR", "CANCELADO", "STORNIERT", "ANNULLATO", "已取消", "キャンセルされました", "취소"};
		Constants.errorLabels = new String[] { "ERROR", "ERREUR", "ОШИБКА", "ERROR", "ERRO", "FEHLER", "ERRORE", "错误", "エラー", "오류"};
		// overshoot used by back easing
		Easing2.overshoot = 1.70158f;
		Easing2.offset = 1f;
		Easing2.scale = 1f;
		// The readers take each table under its Labels name, and the colours under their roles.
		Labels.intro = Constants.languageNames;
		Labels.buttons = Constants.playLabels;
		Labels.captions = Constants.settingsLabels;
		Labels.errors = Constants.soundVolumeLabels;
		Labels.dialogs = Constants.musicVolumeLabels;
		Labels.footers = Constants.installLabels;
		Labels.gameTexts = Constants.pleaseWaitLabels;
		Labels.headers = Constants.bonusLabels;
		Labels.items = Constants.thanksLabels;
		Labels.jingles = Constants.levelLabels;
		Labels.keys = Constants.solvedLabels;
		Labels.labels = Constants.ofLabels;
		Labels.messages = Constants.hintLabels;
		Labels.notes = Constants.unlockedLabels;
		Labels.options = Constants.getCoinsLabels;
		Labels.zeroLabels = Constants.freeLabels;
		Labels.results = Constants.coinsLabels;
		Labels.scores = Constants.remindLaterLabels;
		Labels.tables = Constants.praiseLabels;
		Labels.urls = Constants.rateRequestLabels;
		Labels.values = Constants.rateRewardLabels;
		Labels.winTexts = Constants.opinionLabels;
		Labels.extras = Constants.rateLabels;
		Labels.yesNo = Constants.closeLabels;
		Labels.zones = Constants.successLabels;
		Labels.grid = Constants.purchaseMessages;
		Labels.credits = Constants.cancelledLabels;
		Labels.bonuses = Constants.errorLabels;
		// The LayoutMetrics fields alias the Display colour triples. For example,
		// LayoutMetrics.paddings, Display.accentColor and Display.red end up as one array holding
		// 255, 0, 0.
		LayoutMetrics.widths = Display.white;
		LayoutMetrics.colSizes = Display.silver;
		LayoutMetrics.offsets = Display.darkGray;
		LayoutMetrics.rowSizes = Display.lightGray;
		LayoutMetrics.heights = Display.charcoal;
		LayoutMetrics.paddings = Display.red;
		// Display.textColor already holds Helpers.defaultColor from earlier in this method, so
		// Display.dialogFrame refers to that same array.
		Display.dialogFrame = Display.textColor;
		Display.accentColor = Display.red;
		
		// Returns 0 on every path.
		return 0;
	}

	public static int cinemaUpdate() {
		// Halves the 60 set by cinemaInitGlobals.
		Game.frame = 30;
		// Replaces the null that cinemaInitGlobals left in Game.app with the result of init on a
		// new GameStarter.
		Game.app = new GameStarter().init();
		// Called last, after Game.app has been assigned.
		LevelStore.loadData();
		return 0;
	}

	/**
	 * Set to null by cinemaInitGlobals.
	 */
	static AdManager session;
	static NotificationScheduler helper;
	/**
	 * Until cinemaInitGlobals runs, these ints are 0 by Java's static defaults. clickSound and
	 * ratingMode are also set to 0 there, and the rest get their non-zero values.
	 */
	static int clickSound, colCount, adCountdown, adFrequency, tileTypes, dingSound, coinsSound, ratingMode, letterSound;
	static String musicTrack;
	/**
	 * Static booleans start false, and cinemaInitGlobals sets all three to false again.
	 */
	static boolean enabled, networkAds, trialMode;
	static String[] storeUrlPrefixes, storePackages;
	static TextureRegion lightFont;
	
}
